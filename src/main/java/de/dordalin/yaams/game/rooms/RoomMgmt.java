package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.LinkedList;

public class RoomMgmt {

	private LinkedList<BaseRoom> rooms;

	private int uid;

	public RoomMgmt() {
		rooms = new LinkedList<BaseRoom>();
		// uid starts at 0 and becomes 1 here, so the first room gets id 1; getRoomAt treats 0 as
		// no room.
		uid++;
	}

	public BaseRoom getRoom(int id) {
		for (BaseRoom b : rooms) {
			if (b.getId() == id) {
				return b;
			}
		}
		return null;
	}

	public BaseRoom getRoomAt(int x, int y) {
		if (MapScreen.get().getData().getProps(BuildManagement.MapProp.ROOMID, x, y) > 0) {
			return getRoom(MapScreen.get().getData().getProps(BuildManagement.MapProp.ROOMID, x, y));
		}
		return null;
	}

	public void nextDay() {
		for (BaseRoom b : rooms) {
			b.nextDay();
		}
	}

	public BaseRoom createRoom(RoomTyp room, int sX, int sY) {
		BaseRoom r = null;
		switch (room) {
			case DEPOT:
				// Each room takes the current uid, then uid advances, so ids stay unique per
				// manager.
				r = new RoomDepot(uid++, sX, sY);
				break;
			case ART:
				r = new RoomArt(uid++, sX, sY);
				break;
			case TOILET:
				r = new RoomToilet(uid++, sX, sY);
				break;
			default:
				break;

		}
		rooms.add(r);
		return r;
	}

	public LinkedList<BaseRoom> getRooms() {
		return rooms;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseRoom> LinkedList<T> getRooms(Class<T> type) {
		LinkedList<T> rooms = new LinkedList<T>();
		for (BaseRoom r : this.rooms) {
			// Exact class match: subclasses of type are not returned.
			if (r.getClass().equals(type)) {
				rooms.add((T) r);
			}
		}
		return rooms;

	}

	public void updateLogic() {
		for (BaseRoom b : rooms) {
			b.updateLogic();
		}
	}

	public static enum RoomTyp {
		DEPOT, ART, TOILET
	}
}
