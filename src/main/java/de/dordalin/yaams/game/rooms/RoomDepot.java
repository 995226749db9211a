package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.List;

/**
 * Storage for the artworks in the depot: each field holds one artwork.
 */
public class RoomDepot extends BaseRoom {

	public RoomDepot(int id, int startX, int startY) {
		super(id, startX, startY);
	}

	@Override
	public RoomTyp getTyp() {
		return RoomTyp.DEPOT;
	}

	@Override
	protected String getTypName() {
		return "Depot";
	}

	/**
	 * Artworks beyond the capacity of all depots lose condition, once a day (run by the first
	 * depot only).
	 */
	@Override
	public void nextDay() {
		RoomMgmt rooms = MapScreen.get().getPlayer().getRooms();
		if (rooms.getRooms(RoomDepot.class).getFirst() != this) {
			return;
		}
		int capacity = 0;
		for (RoomDepot d : rooms.getRooms(RoomDepot.class)) {
			capacity += d.getSize();
		}
		List<BaseArt> arts = MapScreen.get().getPlayer().getArtwork().getOwnedInDepot();
		for (int i = capacity; i < arts.size(); i++) {
			arts.get(i).addCondition(-5);
		}
	}
}
