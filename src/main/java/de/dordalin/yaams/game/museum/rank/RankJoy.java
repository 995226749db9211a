package de.dordalin.yaams.game.museum.rank;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;

public class RankJoy extends BaseRank {
    public RankJoy() {
        super(RankMgmt.ERank.JOY, "Joy");
    }

    @Override
    public Drawable getIcon() {
        return YIcons.getIconD(YIcons.YIType.JOY);
    }

    @Override
    public String getDesc() {
        // Average joy per customer divided by 100; e.g. 450 joy over 3 customers gives 1.5, shown
        // as level 1. Without customers the level stays.
        double avgJoy = MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERJOY) * 1f / MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) / 100f;
        String erg = "Your actuel level will be " + (!Double.isFinite(avgJoy) ? level : (avgJoy < 0) ? " decrease" : (int) avgJoy) + ".";
        return "The fun factor indicates how much the public liked your museum. On leaving, it is measured how satisfied the visitor was. At the end of the day the average is formed. When all are maximally satisfied, you receive maximum points. " + erg;
    }

    @Override
    public int checkLevel() {
        // The ranks are checked before the stats move on to the next day, so today's totals are
        // those of the finished day.
        double avgJoy = MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERJOY) * 1f / MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) / 100f;
        // A day without customers has no average (a count of 0), so the level stays. The joy of
        // customers sent away at midnight can land on such a day.
        if (!Double.isFinite(avgJoy)) {
            return level;
        }
        // A negative average lowers the level by one, never below 0; nextDay sets it and posts
        // the notification.
        if (avgJoy < 0) {
            if (level > 0) {
                return level - 1;
            }
            return level;
        }
        // Truncation makes the average the level directly, so it can move several steps in one
        // day.
        return (int) avgJoy;
    }
}
