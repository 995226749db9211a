/*
 * An icon button for the map screen: it loads its icon texture, shows a tooltip with the title and
 * key name, and binds the key on the map screen. Hovering tints it cyan and leaving fades it back
 * to white. Both the key binding and a click call pressActionIntern, which runs the subclass's
 * pressAction and passes any exception to the error handler.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.Tooltip;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.screens.map.MapScreen;
import de.dordalin.yaams.ui.actions.QAction;

public abstract class YGameButton extends Image {
	public YGameButton(String title, String img, int key) {
		// The path is built as system/icons/<img>.png from the shared asset manager.
		super(YStatic.gameAssets.get("system/icons/" + img + ".png", Texture.class));
		new Tooltip.Builder(title + " (" + Input.Keys.toString(key) + ")").target(this).build();

		MapScreen.get().keyBindings(key, new QAction() {
			@Override
			public void perform() {
				pressActionIntern();
			}
		});

		addListener(new InputListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				addAction(Actions.color(Color.CYAN, 1));
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				addAction(Actions.color(Color.WHITE, 1));
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				pressActionIntern();
				// Returning false leaves the touch unclaimed, so this listener gets no later
				// touchUp or drag events for it.
				return false;
			}
		});
	}

	protected void pressActionIntern() {
		try {
			pressAction();
		} catch (Exception e) {
			YConfig.error(e, false);
		}

	}

	public abstract void pressAction();
}
