/*
 * Holds when the player's total of the CUSTOMERCOUNT stat reaches the target; the count is read
 * afresh on every check and description.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqCustomerCount extends BaseQuestReqMinCount {

    public QuestReqCustomerCount(int count) {
        super(count);
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + "Customer";
    }

    @Override
    public int getActCount() {
        return MapScreen.get().getPlayer().getStats().getTotal(Stats.EStats.CUSTOMERCOUNT);
    }
}
