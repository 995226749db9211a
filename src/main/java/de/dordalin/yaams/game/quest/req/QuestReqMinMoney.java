/*
 * Holds once the player's money, narrowed to int by the cast, reaches at least the target amount.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqMinMoney extends BaseQuestReqMinCount {

    public QuestReqMinMoney(int count) {
        super(count);
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + "Money";
    }

    @Override
    public int getActCount() {
        return (int) MapScreen.get().getPlayer().getMoney();
    }
}
