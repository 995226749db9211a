/*
 * An icon image on the game screen that acts as a button, triggered by a touch or by a key bound
 * through the map screen's input handler. Its tooltip shows the text plus the key's name. Hovering
 * tints it cyan over one second, and leaving tints it back to white. Both triggers go through
 * pressActionIntern, which runs the subclass's pressAction.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.Tooltip;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons.YIType;

public abstract class YGameImageButton extends Image
{
	/**
	 * @param text
	 * @param icon see {@link YIType}
	 * @param key
	 */
	public YGameImageButton(String text, YIType icon, int key)
	{
		super(YIcons.getIconD(icon));

		new Tooltip.Builder(text + " (" + Input.Keys.toString(key) + ")").target(this).build();
		MapScreen.get().getInputs().keyBindings(key, new YChangeListener()
		{
			@Override
			public void changedY(Actor actor)
			{
				YGameImageButton.this.pressActionIntern();
			}
		});
		this.addListener(new InputListener()
		{
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
			{
				YGameImageButton.this.addAction(Actions.color(Color.CYAN, 1));
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor)
			{
				YGameImageButton.this.addAction(Actions.color(Color.WHITE, 1));
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				YGameImageButton.this.pressActionIntern();
				// Returning false leaves the touch unhandled, so this listener receives no touchUp
				// or drag events for it.
				return false;
			}
		});
	}

	protected void pressActionIntern()
	{
		// Clears the active action and the info panel before pressAction runs, so this happens
		// even when pressAction throws.
		MapScreen.get().getInputs().setActiveAction(null);
		MapScreen.get().getMapgui().setInfo(null, null);
		try
		{
			this.pressAction();
		}
		catch (Exception e)
		{
			YConfig.error(e, false);
		}
	}

	public abstract void pressAction();
}
