/*
 * Accepts a field only when the map data holds at least one foundation there and no wall; the art
 * check delegates to the build check, and each description is a fixed sentence with the item name.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Player needs build some foundation on the field the build should be placed,
 * but not on fields that has Walls on it.
 *
 */
public class ReqFoundation implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // Any positive foundation count passes, while the wall count must be exactly 0, so a
        // single wall piece blocks the field.
        if (mapSc.getData().getProps(BuildManagement.MapProp.FOUNDATION, x, y) >= 1 && mapSc.getData().getProps(BuildManagement.MapProp.WALL, x, y) == 0) {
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
        // The build argument is unused by the test, so null is handed on.
        return checkField(x, y, screen, (BuildConfig)null);
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        return build.getName() + " needs a foundation and no wall.";

    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " needs a foundation and no wall.";

    }
}
