/*
 * Keeps the player's rooms in a list and hands out rising ids from a counter. The constructor
 * registers save and load handlers on the map screen's events: save writes one text line per room
 * plus the counter into the map data, and load rebuilds rooms from those lines and restores each
 * room's overlay tile on fields whose ROOMID prop matches. Lookups by id, position or exact class
 * scan the list, and per-day and per-frame updates are forwarded to every room.
 */
package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;

import java.util.ArrayList;
import java.util.LinkedList;

public class RoomMgmt {

	private LinkedList<BaseRoom> rooms;

	/**
	 * Next id to assign; createRoom post-increments it, so each new room takes the current value.
	 */
	private int uid;

	public RoomMgmt() {
		rooms = new LinkedList<BaseRoom>();
		// Moves the counter from 0 to 1, so the first room gets id 1; getRoomAt only looks up
		// positive ROOMID values.
		uid++;

		// Saved as "TYP id startX startY overlayTile" per room; the ROOMID props are saved with the map data.
		MapScreen.get().getEvents().register(MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] os) {
				ArrayList<String> list = new ArrayList<String>();
				for (BaseRoom r : rooms) {
					list.add(r.getTyp() + " " + r.getId() + " " + r.start.x + " " + r.start.y + " " + MapScreen.get().getMap().getRoomTile(r.start.x, r.start.y));
				}
				MapScreen.get().getData().setP("rooms", list);
				MapScreen.get().getData().setP("rooms_uid", uid);
				return false;
			}
		});

		MapScreen.get().getEvents().register(MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] os) {
				rooms.clear();
				Object list = MapScreen.get().getData().getP("rooms");
				if (list != null) {
					// libGDX Json may read the list back as its own Array: both are Iterable.
					for (Object o : (Iterable<?>) list) {
						String[] v = o.toString().split(" ");
						// Sets the counter to the saved id so createRoom reuses it, e.g. line
						// "DEPOT 3 10 4 7" recreates room 3 at (10,4) and puts tile 7 on its
						// fields.
						uid = Integer.parseInt(v[1]);
						BaseRoom r = createRoom(RoomTyp.valueOf(v[0]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
						for (YPoint p : MapScreen.get().getData().getAllPropsPoints(BuildManagement.MapProp.ROOMID, r.getId())) {
							if (MapScreen.get().getData().getProps(BuildManagement.MapProp.ROOMID, p.x, p.y) == r.getId()) {
								MapScreen.get().getMap().setRoomTile(Integer.parseInt(v[4]), p.x, p.y);
							}
						}
					}
				}
				// The loop leaves the counter one past the last loaded id, so it is overwritten
				// with the saved next-free value; Math.max keeps it at least 1.
				uid = Math.max(1, MapScreen.get().getData().getPI("rooms_uid"));
				return false;
			}
		});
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
		// ROOMID values of 0 or below mean no room, so only positive ids reach the list scan.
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

	/**
	 * Takes the next id from the counter and appends the room; the load handler depends on this by
	 * setting uid just before the call.
	 */
	public BaseRoom createRoom(RoomTyp typ, int sX, int sY) {
		BaseRoom r = null;
		switch (typ) {
			case DEPOT:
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
			// Exact class match, so instances of subclasses of type are not included.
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
