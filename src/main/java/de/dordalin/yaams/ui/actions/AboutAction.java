/*
 * Makes a button that plays the click sound and then shows a dialog with the title, version and
 * museum icon.
 */
package de.dordalin.yaams.ui.actions;

import com.badlogic.gdx.scenes.scene2d.Stage;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Shows the game's title and version.
 */
public class AboutAction {

	public YTextButton getButton(final Yaams yaams) {
		return new YTextButton("About") {
			@Override
			public void perform() {
				YSounds.click();
				// The current screen has to implement IScreen or the cast fails. The dialog goes
				// on that screen's stage.
				Stage stage = ((IScreen) yaams.getScreen()).getStage();
				new YMessageDialog(yaams, YConfig.TITLE, "Version " + YConfig.VERSION + "\nRun your own art museum.",
						YIcons.getIconI(YIType.MUSEUM)).build(stage);
			}
		};
	}

}
