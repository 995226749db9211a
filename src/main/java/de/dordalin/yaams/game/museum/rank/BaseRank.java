/*
 * An abstract museum rank that keeps a level and lets each subclass supply its icon, its
 * description and a checkLevel rule for the level the rank should now have. On each new day,
 * nextDay compares that result with the stored level, then stores it and posts a map notification
 * if it differs; setLevel writes the level directly, with no notice.
 */
package de.dordalin.yaams.game.museum.rank;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YNotification;

public abstract class BaseRank {
    protected int level;
    protected RankMgmt.ERank typ;
    protected String title;

    protected final String notImplemented = "The next level is not implemented yet.";

    public BaseRank(RankMgmt.ERank typ, String title) {
        this.typ = typ;
        this.title = title;
    }

    public abstract Drawable getIcon();

    public abstract String getDesc();

    /**
     * Any change is announced, whether the level goes up or down.
     */
    public void nextDay() {
        int nLevel = checkLevel();
        if (nLevel != level) {
            level = nLevel;
            MapScreen.get().getMapgui().addNotification(new YNotification(title, "Rank " + title + " has the new Level " + nLevel + " of 10.", new Image(getIcon())));
        }
    }

    public abstract int checkLevel();

    public int getLevel() {
        return level;
    }

    public RankMgmt.ERank getTyp() {
        return typ;
    }

    /**
     * For example, title "Art" at level 2 gives "Art 2/10".
     */
    public String getTitle() {
        return title + " " + level + "/10";
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
