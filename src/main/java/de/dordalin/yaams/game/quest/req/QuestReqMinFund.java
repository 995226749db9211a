/*
 * A quest requirement whose current count is the number of the player's fundings that are active,
 * counted anew on each call; the constructor takes the count to compare against.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.museum.funding.Fundings;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqMinFund extends BaseQuestReqMinCount {

	public QuestReqMinFund(int count) {
		super(count);
	}

	@Override
	public String getDesc() {
		return getBaseDesc() + "active Fundings";
	}

	@Override
	public int getActCount() {
		int c = 0;
		for (Fundings f : MapScreen.get().getPlayer().getFundings().get()) {
			if (f.isActive())
				c++;
		}
		return c;
	}
}
