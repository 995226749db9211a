/*
 * Accepts a field only when it lies on the outer edge of the map, in the first or last row or
 * column; both checks share one test and each description names the item being placed.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqBorder implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // Width and height are counts, so the last index is width - 1; on a 10-wide map, x = 9
        // passes because 9 + 1 == 10.
        if (x == 0 || y == 0 || x + 1 == mapSc.getMap().getWidth() || y + 1 == mapSc.getMap().getHeight()) {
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
        // The test never reads the build argument, so null is passed through.
        return checkField(x, y, screen, (BuildConfig)null);
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        return build.getName() + " can only be build on the map border.";

    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " can only be build on the map border.";

    }

}
