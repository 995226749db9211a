/*
 * Tests that a map field is empty on all three tile layers of the map data. The BaseArt variants
 * reuse the build check with a null BuildConfig and only put the art's name into their message.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * The field holds no floor, build or art tile.
 */
public class ReqEmptyField implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // All three layers must report -1; any single tile, for example a floor alone, makes the
        // field fail.
        return mapSc.getData().getFloorTile(x, y) == -1 && mapSc.getData().getBuildTile(x, y) == -1 && mapSc.getData().getArtTile(x, y) == -1;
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
        return build.getName() + " needs an empty field.";
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " needs an empty field.";
    }
}
