/*
 * Action that adds a fixed amount to the player's money each time perform runs; its title is
 * formatted from that amount when the action is constructed.
 */
package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;

public class QuestActionGetMoney extends BaseQuestAction {

    private int money;

    public QuestActionGetMoney(int money) {
        super("Give " + TextHelper.getMoneyString(money));
        this.money = money;
    }

    @Override
    public void perform() {
        MapScreen.get().getPlayer().addMoney(money);
    }
}
