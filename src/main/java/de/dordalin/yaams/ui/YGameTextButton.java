/*
 * A text label that acts as a button. A touch or its bound keyboard key runs pressAction, and the
 * tooltip shows the description plus the key's name. Hovering fades the label to cyan over one
 * second and leaving fades it back to white.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.kotcrab.vis.ui.widget.Tooltip;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.screens.game.MapScreen;

public abstract class YGameTextButton extends VisLabel
{
	/**
	 * @param text tooltip text
	 * @param title label text
	 * @param key
	 */
	public YGameTextButton(String text, String title, int key)
	{
		super(title);

		new Tooltip.Builder(text + " (" + Input.Keys.toString(key) + ")").target(this).build();
		MapScreen.get().getInputs().keyBindings(key, new YChangeListener()
		{
			@Override
			public void changedY(Actor actor)
			{
				YGameTextButton.this.pressActionIntern();
			}
		});
		this.addListener(new InputListener()
		{
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
			{
				YGameTextButton.this.addAction(Actions.color(Color.CYAN, 1));
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor)
			{
				YGameTextButton.this.addAction(Actions.color(Color.WHITE, 1));
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				YGameTextButton.this.pressActionIntern();
				// False leaves the touch unhandled, so no touchUp or drag events follow for this
				// listener.
				return false;
			}
		});
	}

	protected void pressActionIntern()
	{
		// Unlike the image button, this leaves the active action and the info panel as they are.
		// Errors from pressAction are logged without stopping the game.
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
