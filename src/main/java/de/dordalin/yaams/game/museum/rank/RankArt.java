/*
 * The art rank rises one level at a time while the number of displayed artworks meets a threshold
 * that depends on the current level.
 */
package de.dordalin.yaams.game.museum.rank;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;

public class RankArt extends BaseRank {
    public RankArt() {
        super(RankMgmt.ERank.ART, "Art");
    }

    @Override
    public Drawable getIcon() {
        return YIcons.getIconD(YIcons.YIType.ARTWORK);
    }

    @Override
    public String getDesc() {
        if (getCount() == -1) {
            return notImplemented;
        }
        return "For the next level you need " + getCount() + " artworks. At the moment " + MapScreen.get().getPlayer().getArtwork().getArtsCount(BaseArt.ArtStatus.DISPLAYED) + " works of art are presented in the museum.";
    }

    /**
     * The thresholds are 5, 15 and 30 for levels 0 to 2. A result of -1 means the level has no
     * next step, so getDesc and checkLevel stop there.
     */
    private int getCount() {
        switch (level) {
            case 0:
                return 5;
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
        // For example, at level 1 with 20 displayed works, 20 >= 15 gives level 2, and the next
        // day it is compared against 30.
        return (getCount() != -1 && MapScreen.get().getPlayer().getArtwork().getArtsCount(BaseArt.ArtStatus.DISPLAYED) >= getCount()) ? level + 1 : level;
    }
}
