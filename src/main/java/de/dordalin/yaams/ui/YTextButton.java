/*
 * The constructor registers a change listener that forwards to perform, so a subclass only has to
 * supply perform.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kotcrab.vis.ui.widget.VisTextButton;

/**
 * Text button that calls perform() on click.
 */
public abstract class YTextButton extends VisTextButton {

	public YTextButton(String text) {
		super(text);
		addListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				perform();
			}
		});
	}

	public abstract void perform();
}
