/*
 * Accepts a field when one configurable map property, read from the map data at x,y, is at or
 * below a fixed maximum; the art check delegates to the build check, and each description reports
 * both the limit and the field's current value.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * The value in the map field must be lower or equal than a maximal value.
 *
 *
 */
public class ReqMaxProp implements IRequirement {

    /**
     * Which map property is read and the inclusive upper bound it must not exceed, both fixed at
     * construction.
     */
    private BuildManagement.MapProp prop;
    private int val;

    public ReqMaxProp(BuildManagement.MapProp prop, int val) {
        this.prop = prop;
        this.val = val;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // Inclusive limit: with val 2, a field holding 2 passes and one holding 3 fails.
        if (mapSc.getData().getProps(prop, x, y) <= val) {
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
        return this.checkField(x, y, screen, (BuildConfig)null);
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        // The property name is its toString in lower case, and the current value is read again
        // from the map data, so the text shows the field as it is when the message is built.
        return build.getName() + " needs maximal " + val + " " + prop.toString().toLowerCase() + ". It has already " + mapSc.getData().getProps(prop, x, y);

    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " needs maximal " + val + " " + prop.toString().toLowerCase() + ". It has already " + mapSc.getData().getProps(prop, x, y);

    }

}
