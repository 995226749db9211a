/*
 * Builds the Options button and, on each press, a fresh window whose controls write straight into
 * YSettings: the two sliders change the volumes live, the checkbox stores the bigger-GUI flag, and
 * the platform appends its own rows to the same table. Both the OK button and close() call
 * YSettings.save(), so either way out of the window persists the changes.
 */
package de.dordalin.yaams.ui.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisSlider;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YTable;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Options window: volumes, bigger GUI and the platform's graphic options. Closing it saves them.
 */
public class OptionsAction {

	public YTextButton getButton(final Yaams yaams) {
		return new YTextButton("Options") {
			@Override
			public void perform() {
				YSounds.click();
				((IScreen) yaams.getScreen()).getStage().addActor(createWindow(yaams));
			}
		};
	}

	private VisWindow createWindow(Yaams yaams) {
		final VisWindow w = new VisWindow("Options") {
			@Override
			public void close() {
				// Saving before super.close() means the close button and Escape, set up just
				// below, also persist the changes.
				YSettings.save();
				super.close();
			}
		};
		w.addCloseButton();
		w.closeOnEscape();
		YTable t = new YTable();
		// The range is 0 to 1 in steps of 0.05, so a volume is kept as a fraction; for example,
		// the slider at 0.35 stores 0.35.
		final VisSlider music = new VisSlider(0, 1, 0.05f, false);
		music.setValue(YSettings.getMusicVolume());
		music.addListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				YSettings.setMusicVolume(music.getValue());
				// The new level is applied at once, so the change is heard while dragging.
				YMusic.updateVol();
				YMusic.clickForOptions();
			}
		});
		t.addL("Music", music);
		final VisSlider sound = new VisSlider(0, 1, 0.05f, false);
		sound.setValue(YSettings.getSoundVolume());
		sound.addListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				YSettings.setSoundVolume(sound.getValue());
				YSounds.click();
			}
		});
		t.addL("Sound", sound);
		// The initial state is read straight from the preferences key "biggergui", defaulting to
		// false, while changes go through setBiggerGui.
		final VisCheckBox bigger = new VisCheckBox("Bigger GUI (after restart)", YSettings.getPref().getBoolean("biggergui", false));
		bigger.addListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				YSettings.setBiggerGui(bigger.isChecked());
			}
		});
		t.addL("GUI", bigger);
		// The platform rows are added before packing, so they count toward the window's size along
		// with the rest.
		yaams.getPlattform().addGraphicOptions(t);
		w.add(t).grow().row();
		w.add(new YTextButton("OK") {
			@Override
			public void perform() {
				YSounds.click();
				YSettings.save();
				w.fadeOut();
			}
		}).right();
		// pack sizes the window to its finished content; setCenterOnAdd centres it when getButton
		// adds it to the stage.
		w.pack();
		w.setCenterOnAdd(true);
		return w;
	}

}

