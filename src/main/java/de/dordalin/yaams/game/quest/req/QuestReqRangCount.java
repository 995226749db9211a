/*
 * Requirement met once the player's level in one rang reaches the target count, e.g. "Have 2/3
 * gold Rang".
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.museum.rang.RangMgmt;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqRangCount extends BaseQuestReqCount{

	private RangMgmt.ERang rang;
	
	public QuestReqRangCount(MapScreen map, RangMgmt.ERang rang, int count) {
		super(count, map);
		
		this.rang = rang;
	}

	@Override
	public String getDesc() {
		return getBaseDesc()+rang.toString().toLowerCase()+" Rang";
	}

	@Override
	public int getActCount() {
		// The current count is the player's present level for this rang.
		return mapScreen.getPlayer().getRang().getRang(rang).getLevel();
	}

}
