package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqMaxPref extends BaseQuestReqMaxCount {

	private String key;
	private String desc;

	/**
	 * Holds while the number stored under key (0 when unset) is at most max.
	 */
	public QuestReqMaxPref(int max, String key, String desc) {
		super(max);
		this.key = key;
		this.desc = desc;
	}

	@Override
	public String getDesc() {
		return getBaseDesc() + desc;
	}

	@Override
	public int getActCount() {
		return MapScreen.get().getData().getPI(key);
	}
}
