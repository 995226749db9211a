package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.ReqNoDoor;
import de.dordalin.yaams.game.build.requirement.ReqWall;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Config for Doors
 */
public class DoorBuildConfig extends BuildConfig {

	/**
	 * Create a {@link DoorBuildConfig} for the base tilid and contruct a upgraded normal
	 * build configuration.
	 *
	 * @param baseid         - tileid of the base door
	 * @param maxUpgradeStep - decor level, 0 indicates a plain door
	 */
	public DoorBuildConfig(int baseid, int maxUpgradeStep) {
		// Price is 200 + 10 * step and time is 10 + 40 * step. Decor doors replace the time below,
		// so step 3 costs 230 and takes 240.
		super(baseid, "Door " + baseid, 200 + maxUpgradeStep * 10, 10 + maxUpgradeStep * 40);
		addC(MapProp.DOOR, 1, false); // add door marker
		addC(MapProp.BLOCKED, -1, false); // remove blockade
		addRequirement(new ReqWall());
		addRequirement(new ReqNoDoor());
		if (maxUpgradeStep > 0) {
			this.buildTime = (120 + maxUpgradeStep * 40);
			addC(MapProp.DECOR, maxUpgradeStep, true);
		}
	}

	@Override
	public void buildAt(int x, int y, MapScreen mapScreen) {
		super.buildAt(x, y, mapScreen);
		// walls above and below: use the vertical door tile
		if (y <= 0 || mapScreen.getData().getProps(MapProp.WALL, x, y - 1) < 1 || mapScreen.getData().getProps(MapProp.WALL, x, y + 1) < 1) {
			return;
		}
		mapScreen.getData().setBuildTile(id + 1, x, y);
	}

	@Override
	public void destroyAt(int x, int y, MapScreen mapScreen) {
		super.destroyAt(x, y, mapScreen);
		WallBuildConfig.showWall(x, y, mapScreen);
	}

	@Override
	public boolean isTID(int id) {
		if (id != this.id && id - 1 != this.id) {
			return false;
		}
		return true;
	}

}
