package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * No building is under construction on the field (its placeholder tile sits on the floor or build layer).
 */
public class ReqNoActiveBuilding implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        // 933 is the placeholder tile BuildGameAction sets for the build time.
        return mapSc.getData().getFloorTile(x, y) != 933 && mapSc.getData().getBuildTile(x, y) != 933;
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
        return build.getName() + " can not be build here, something is under construction.";
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " can not be build here, something is under construction.";
    }
}
