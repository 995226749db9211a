package de.dordalin.yaams.ui;

import com.kotcrab.vis.ui.widget.VisDialog;

import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.LinkedList;

/**
 * Queue of the characters' messages; they are shown one after another as dialogs.
 */
public class YTextDialogMgmt {

	public enum YCharacter {
		HELPER
	}

	private MapScreen mapScreen;
	private LinkedList<String[]> messages = new LinkedList<>();
	private boolean showing;

	public YTextDialogMgmt(MapScreen mapScreen) {
		this.mapScreen = mapScreen;
	}

	public void addMessage(YCharacter character, String text) {
		messages.add(new String[] { character.toString().substring(0, 1) + character.toString().substring(1).toLowerCase(), text });
	}

	/**
	 * Shows the next message when no message is open.
	 */
	public void checkToShow() {
		if (showing || messages.isEmpty()) {
			return;
		}
		String[] message = messages.poll();
		VisDialog dialog = new VisDialog(message[0]) {
			@Override
			protected void result(Object object) {
				YSounds.speechClosing();
				showing = false;
			}
		};
		dialog.text(message[1]);
		dialog.button("OK");
		showing = true;
		dialog.show(mapScreen.getMapgui().getStage());
	}
}
