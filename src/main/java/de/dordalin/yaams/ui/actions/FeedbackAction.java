/*
 * Makes a button that opens an input dialog on the current screen's stage. When accepted text is
 * finished, one line is appended to the file, a booking sound plays and a thank-you dialog
 * follows.
 */
package de.dordalin.yaams.ui.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.util.InputValidator;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Asks for feedback and appends it, with date and version, to the local file feedback.txt.
 */
public class FeedbackAction {

	public YTextButton getButton(final Yaams yaams) {
		return new YTextButton("Feedback") {
			@Override
			public void perform() {
				YSounds.click();
				final Stage stage = ((IScreen) yaams.getScreen()).getStage();
				Dialogs.showInputDialog(stage, "Feedback", "Your feedback: ", new InputValidator() {
					@Override
					public boolean validateInput(String input) {
						// Empty or whitespace-only input is rejected, so no blank entry is
						// written.
						return input.trim().length() > 0;
					}
				}, new InputDialogAdapter() {
					@Override
					public void finished(String text) {
						// true appends instead of overwriting. Each entry looks like "date
						// (version): text" and ends with a newline.
						Gdx.files.local("feedback.txt").writeString(yaams.getPlattform().formatDate(System.currentTimeMillis())
								+ " (" + YConfig.VERSION + "): " + text + "\n", true, "UTF-8");
						YSounds.book();
						Dialogs.showOKDialog(stage, "Feedback", "Thank you for your feedback!");
					}
				});
			}
		};
	}

}
