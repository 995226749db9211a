/*
 * Build requirement that passes only where the map reports no room tile, that is where getRoomTile
 * returns -1. The BaseArt overloads delegate to the BuildConfig ones with a null config, and the
 * positional description names the room found through the field's ROOMID map prop.
 */
package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqNoRoom implements IRequirement {

	@Override
	public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
		// Only -1 counts as empty; any other tile value, including 0, fails the check.
		if (map.getMap().getRoomTile(x, y) == -1) {
			return true;
		}
		return false;
	}

	@Override
	public String getDesc() {
		return null;
	}

	@Override
	public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
		return checkField(x, y, map, (BuildConfig) null);
	}

	@Override
	public String getDesc(int x, int y, MapScreen map, BuildConfig build) {
		// Resolves the room through the ROOMID prop stored for the field, so it needs a registered
		// room with that id.
		return "The room " + map.getPlayer().getRooms().getRoom(map.getData().getProps(BuildManagement.MapProp.ROOMID, x, y)).getName() + " is already here.";
	}

	@Override
	public String getDesc(int x, int y, MapScreen map, BaseArt art) {
		return getDesc(x, y, map, (BuildConfig) null);
	}

}
