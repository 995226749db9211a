/*
 * Holds when the CUSTOMERCOUNT stat's value from get, not its total, reaches the target; the
 * description calls these daily customers.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqDailyCustomerCount extends BaseQuestReqMinCount {
    public QuestReqDailyCustomerCount(int count) {
        super(count);
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + "daily Customer";
    }

    @Override
    public int getActCount() {
        return MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT);
    }
}
