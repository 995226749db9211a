/*
 * A build action bound to one room type: building gives a field the id of a room, and destroying
 * clears that id again.
 */
package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.build.BaseBuildAction;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Marks a room overlay tile: it joins a neighbouring room of the same type, or starts a new room.
 */
public class BuildActionRoom extends BaseBuildAction {

	private RoomTyp typ;

	public BuildActionRoom(RoomTyp typ) {
		this.typ = typ;
	}

	@Override
	public void build(MapScreen map, int x, int y) {
		RoomMgmt rooms = map.getPlayer().getRooms();
		BaseRoom room = null;
		// The four direct neighbours are tried in this order, and the first one in a room of the
		// same type wins, so a field touching two such rooms joins only the first one found.
		int[][] dirs = { { 0, 1 }, { 1, 0 }, { 0, -1 }, { -1, 0 } };
		for (int[] d : dirs) {
			BaseRoom r = rooms.getRoomAt(x + d[0], y + d[1]);
			if (r != null && r.getTyp() == typ) {
				room = r;
				break;
			}
		}
		if (room == null) {
			room = rooms.createRoom(typ, x, y);
		}
		// ROOMID is added rather than set, so an unmarked field at 0 ends up holding exactly the
		// room id.
		map.getData().addProps(MapProp.ROOMID, x, y, room.getId());
	}

	@Override
	public void destroy(MapScreen map, int x, int y) {
		// Adding the negated current value always brings the field back to 0, e.g. 3 + (-3) = 0.
		map.getData().addProps(MapProp.ROOMID, x, y, -map.getData().getProps(MapProp.ROOMID, x, y));
	}

}
