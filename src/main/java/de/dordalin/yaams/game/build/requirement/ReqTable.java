/*
 * Accepts a field only when its table map property is at least 1. Both checkField variants share
 * that one test, and both getDesc variants build the same message around a build or an art name.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * The field must hold a table (on-table art stands on it).
 */
public class ReqTable implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // Values of 0 or below fail, for example on a field that was never marked as a table.
        return mapSc.getData().getProps(BuildManagement.MapProp.TABLE, x, y) >= 1;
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
        return build.getName() + " needs a table.";
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " needs a table.";
    }
}
