/*
 * Gates a build or an art on one scenario option. The field coordinates and the build or art
 * argument are ignored, so the result is the same for every field on the map.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * The scenario has the setting switched on. The field is not read, so it serves as display
 * requirement (checked with x = y = -1).
 */
public class ReqScenarioSetting implements IRequirement {

    /**
     * The option that is checked, fixed at construction.
     */
    private ScenConf conf;

    public ReqScenarioSetting(ScenConf conf) {
        this.conf = conf;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // The answer depends only on the screen's scenario settings, so it can change only when
        // those settings change.
        return mapSc.getSettings().isActive(conf);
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
        return build.getName() + " is not available in this scenario.";
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " is not available in this scenario.";
    }
}
