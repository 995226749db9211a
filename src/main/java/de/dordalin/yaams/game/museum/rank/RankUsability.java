/*
 * The usability rank rises one level at a time when the day's customer count reaches a threshold
 * for the current level. At levels 1 and 2 it also needs a toilet room or a drink map prop.
 */
package de.dordalin.yaams.game.museum.rank;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.game.rooms.RoomToilet;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;

public class RankUsability extends BaseRank {
    public RankUsability() {
        super(RankMgmt.ERank.USABILITY, "Usability");
    }

    @Override
    public Drawable getIcon() {
        return YIcons.getIconD(YIcons.YIType.PERSONS);
    }

    @Override
    public String getDesc() {
        if (getCustomer() == -1) {
            return notImplemented;
        }
        String c = "For the next level you need " + getCustomer() + " customer per day. At the moment you have " + MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) + ". ";
        // The extra text for levels 1 and 2 matches the extra conditions in checkLevel.
        switch (level) {
            case 0: return c;
            case 1: return c + " Also you need one toilet. ";
            case 2: return c + " Also you need a vending machine. ";
        }
        return c;
    }

    /**
     * The thresholds are 10, 15 and 30 customers for levels 0 to 2, and -1 above that.
     */
    private int getCustomer() {
        switch (level) {
            case 0:
                return 10;
            case 1:
                return 15;
            case 2:
                return 30;
            default:
                return -1;
        }
    }


    @Override
    public int checkLevel() {
        // From level 3 on, getCustomer is -1, so any count passes this test. The default branch
        // below sets the result to false so the level stops.
        boolean nextLevel = (MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) >= getCustomer());
        switch (level) {
            case 0:
                break;
            case 1:
                // For example, level 1 with 18 customers but no RoomToilet stays at 1.
                nextLevel = nextLevel && MapScreen.get().getPlayer().getRooms().getRooms(RoomToilet.class).size() >= 1;
                break;
            case 2:
                // Level 2 also needs at least one map point carrying the DRINK prop.
                nextLevel = nextLevel && MapScreen.get().getData().getAllPropsPoints(BuildManagement.MapProp.DRINK, 1).size() >= 1;
                break;
            default:
                nextLevel = false;
        }
        return (nextLevel) ? level + 1 : level;
    }
}
