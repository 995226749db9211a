package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTextDialogMgmt;

/**
 * Queues a message of a character; the dialogs show the queued messages one after another.
 */
public class QuestActionDisplayMessage extends BaseQuestAction {

	private YTextDialogMgmt.YCharacter character;
	private String text;

	public QuestActionDisplayMessage(YTextDialogMgmt.YCharacter character, String text) {
		super("Message from the " + character.toString().toLowerCase());
		this.character = character;
		this.text = text;
	}

	@Override
	public void perform() {
		MapScreen.get().getMapgui().getDialogs().addMessage(character, text);
	}
}
