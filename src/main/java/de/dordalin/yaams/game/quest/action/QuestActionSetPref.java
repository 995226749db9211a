/*
 * A quest action that, when performed, stores its int value under its key in the running map's
 * game data, replacing any earlier value.
 */
package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.screens.game.MapScreen;

public class QuestActionSetPref extends BaseQuestAction {

	private String key;
	private int value;

	public QuestActionSetPref(String key, int value, String title) {
		super(title);
		this.key = key;
		this.value = value;
	}

	@Override
	public void perform() {
		MapScreen.get().getData().setP(key, value);
	}
}
