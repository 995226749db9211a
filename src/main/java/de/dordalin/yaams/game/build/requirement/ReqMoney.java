/*
 * Accepts a placement when the player's money covers the price of the build or art; unlike most
 * other requirements the position is ignored, and each overload reads the price from its own
 * argument.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;

/**
 * Player needs some money so he can place the build.
 *
 *
 */
public class ReqMoney implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // Equal amounts pass: with 500 money and a price of 500 the check succeeds.
        if (mapSc.getPlayer().getMoney() >= build.getPrice()) {
            return true;
        }
        return false;
    }
    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BaseArt art) {
        if (mapSc.getPlayer().getMoney() >= art.getPrice()) {
            return true;
        }
        return false;
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        // The price goes through TextHelper.getMoneyString before being joined into the message.
        return "You need at least" + TextHelper.getMoneyString(build.getPrice()) + " to build " + build.getName();

    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return "You need at least" + TextHelper.getMoneyString(art.getPrice()) + " to build " + art.getName();

    }
}
