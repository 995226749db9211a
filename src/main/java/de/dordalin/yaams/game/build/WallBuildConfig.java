package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqNoArt;
import de.dordalin.yaams.game.build.requirement.ReqNoBuilding;
import de.dordalin.yaams.game.build.requirement.ReqNoDoor;
import de.dordalin.yaams.game.build.requirement.ReqNoWall;
import de.dordalin.yaams.game.build.requirement.ReqWall;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Create a {@link WallBuildConfig} for the base tilid and contruct a upgraded normal
 * build configuration.
 */
public class WallBuildConfig extends BuildConfig {

	private int baseid;

	/**
	 * @param id             - tileid of the base wall
	 * @param maxUpgradeStep - decor level, 0 indicates a plain wall
	 */
	public WallBuildConfig(int id, int maxUpgradeStep) {
		// The config id is id + 34, e.g. 226 for 192. isTID accepts baseid..+2, +32..+34, +64..+66
		// and +96.
		super(id + 32 + 2, "Wall", 100 + maxUpgradeStep * 10, 60);
		this.baseid = id;
		addC(MapProp.DECOID, id, false); // make sure the decorative id is stored

		// Only plain walls set WALL, block and need foundation. Decor walls just need an existing wall.
		if (maxUpgradeStep == 0) {
			addC(MapProp.BLOCKED, 1, false); // walls block the fields for now
			addC(MapProp.WALL, 1, false); // mark this fields as wall for gamelogic
			addRequirement(new ReqFoundation()); // walls need foundation
			addRequirement(new ReqNoWall());
			addRequirement(new ReqNoArt());
			addRequirement(new ReqNoBuilding()); // need no building
		} else {
			this.buildTime = (120 + maxUpgradeStep * 40);
			addRequirement(new ReqWall()); // only decor needs wall
			addRequirement(new ReqNoDoor()); // a door stays a passage
			addC(MapProp.DECOR, maxUpgradeStep, true); // mark this fiel as decor
		}
	}

	@Override
	public void buildAt(int x, int y, MapScreen mapScreen) {
		// DECOID names one wall set: a decor wall replaces the id of the wall below instead of adding to it.
		mapScreen.getData().addProps(MapProp.DECOID, x, y, -mapScreen.getData().getProps(MapProp.DECOID, x, y));
		super.buildAt(x, y, mapScreen);
		// The own cell and its four neighbours are refreshed, since a new wall can change the tile
		// chosen for adjacent walls.
		rebuildWall(x, y, mapScreen);
		rebuildWall(x, y - 1, mapScreen);
		rebuildWall(x - 1, y, mapScreen);
		rebuildWall(x, y + 1, mapScreen);
		rebuildWall(x + 1, y, mapScreen);
	}

	@Override
	public void destroyAt(int x, int y, MapScreen mapScreen) {
		// The removed cell is skipped. Only its neighbours are refreshed.
		super.destroyAt(x, y, mapScreen);
		showWall(x, y, mapScreen);
		rebuildWall(x, y - 1, mapScreen);
		rebuildWall(x - 1, y, mapScreen);
		rebuildWall(x, y + 1, mapScreen);
		rebuildWall(x + 1, y, mapScreen);
	}

	@Override
	public boolean isTID(int id) {
		if (id >= baseid && id <= baseid + 2 || id >= baseid + 32 && id <= baseid + 32 + 2 || id >= baseid + 64 && id <= baseid + 64 + 2 || id == baseid + 96) {
			return true;
		}
		return false;
	}

	/**
	 * A wall that stays under a removed decor wall or door shows again.
	 */
	static void showWall(int x, int y, MapScreen mapScreen) {
		if (mapScreen.getData().getProps(MapProp.WALL, x, y) > 0) {
			mapScreen.getData().setBuildTile(mapScreen.getTilesetHelper().getWallID(x, y, BuildManagement.WALL), x, y);
		}
	}

	private void rebuildWall(int x, int y, MapScreen mapScreen) {
		if (mapScreen.getData().getProps(MapProp.WALL, x, y) <= 0) {
			return;
		}
		int id = mapScreen.getTilesetHelper().getWallID(x, y, baseid);
		if (id < 0) {
			return;
		}
		// Only tiles of this wall set are replaced, so a neighbour from another set keeps its
		// tile.
		if (isTID(mapScreen.getData().getBuildTile(x, y))) {
			mapScreen.getData().setBuildTile(id, x, y);
		}

	}

}
