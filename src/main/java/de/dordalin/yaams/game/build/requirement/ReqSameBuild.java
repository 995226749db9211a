/*
 * Rejects a field that already holds the very item being placed: the item's type picks which tile
 * layer, build, art or floor, is read at x,y and compared with the item's id. It works only on
 * build configs; the art check throws, and both descriptions return one fixed sentence.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * There must no build (by id) on this field.
 *
 *
 */
public class ReqSameBuild implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // Only the layer matching the type is read; for a BUILD with id 5, a build tile of 5 fails
        // while an art tile of 5 is ignored.
        if (build.getTyp() == BuildManagement.BuildTyp.BUILD && mapSc.getData().getBuildTile(x, y) == build.getId()) {
            return false;
        }
        if (build.getTyp() == BuildManagement.BuildTyp.ART && mapSc.getData().getArtTile(x, y) == build.getId()) {
            return false;
        }
        if (build.getTyp() == BuildManagement.BuildTyp.FLOOR && mapSc.getData().getFloorTile(x, y) == build.getId()) {
            return false;
        }
        // Any id mismatch, and any type other than these three, passes.
        return true;
    }
    @Override
    public String getDesc() {
        return null;
    }
    @Override
    public boolean checkField(int x, int y, MapScreen screen, BaseArt art) {
        // This requirement cannot check art, so it must not be attached where art placement is
        // tested.
        throw new IllegalArgumentException();
    }

    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        return "The same build is already here.";
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return this.getDesc(x, y, mapSc, (BuildConfig)null);

    }

}
