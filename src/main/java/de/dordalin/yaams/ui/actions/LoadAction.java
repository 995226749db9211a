/*
 * Creates a Load button whose perform plays a click and adds a new SaveLoadWindow to the stage of
 * whatever screen is showing.
 */
package de.dordalin.yaams.ui.actions;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.SaveLoadWindow;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Opens the save/load window on its load tab.
 */
public class LoadAction {

	public YTextButton getButton(final Yaams yaams) {
		return new YTextButton("Load") {
			@Override
			public void perform() {
				YSounds.click();
				// The cast fails with a ClassCastException if the current screen does not
				// implement IScreen.
				IScreen screen = (IScreen) yaams.getScreen();
				screen.getStage().addActor(new SaveLoadWindow(screen, true, false));
			}
		};
	}

}
