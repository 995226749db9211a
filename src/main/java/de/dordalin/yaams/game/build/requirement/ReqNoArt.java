/*
 * Accepts a field only when the player's artwork has nothing at that position; the art check and
 * art description go through the build overloads, and the description names the art already
 * present.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqNoArt implements IRequirement {
    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // A null from getArtAt is taken to mean the field is free.
        if (mapSc.getPlayer().getArtwork().getArtAt(x, y) == null) {
            return true;
        }
        return false;
    }
    @Override
    public String getDesc() {
        return null;
    }
    @Override
    public boolean checkField(int x, int y, MapScreen screen, BaseArt art) {
        return checkField(x, y, screen, (BuildConfig)null);
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        // The name is read from the art found at x,y, so this text expects to be asked for only
        // where checkField has failed.
        return "Here is already art (" + mapSc.getPlayer().getArtwork().getArtAt(x, y).getName() + ").";
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return this.getDesc(x, y, mapSc, (BuildConfig)null);

    }
}
