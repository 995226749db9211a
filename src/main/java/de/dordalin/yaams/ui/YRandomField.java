/*
 * Lays out a text field that grows to fill the row, with a dice button beside it. Typing and the
 * dice both end in saveText. The dice first fills the field with getRndText.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextField;

import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YIcons.YIType;

/**
 * Text field with a dice button that puts in a random text. Every change is handed to saveText.
 */
public abstract class YRandomField extends VisTable {

	public YRandomField(String text) {
		final VisTextField field = new VisTextField(text);
		field.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				saveText(field.getText());
			}
		});
		VisImageButton dice = new VisImageButton(YIcons.getIconD(YIType.RANDOM));
		dice.addListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				field.setText(getRndText());
				YSounds.random();
				// The new random text is handed to saveText right after the sound.
				saveText(field.getText());
			}
		});
		add(field).growX();
		add(dice);
	}

	/**
	 * Gets the field's current text after each edit or dice roll.
	 */
	protected abstract void saveText(String text);

	/**
	 * Supplies the text the dice puts into the field.
	 */
	protected abstract String getRndText();
}
