/*
 * Holds while the player's money, narrowed to int by the cast, stays at or below the limit.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqMaxMoney extends BaseQuestReqMaxCount {

    public QuestReqMaxMoney(int count) {
        super(count);
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + "Money";
    }

    @Override
    public int getActCount() {
        return (int)MapScreen.get().getPlayer().getMoney();
    }
}
