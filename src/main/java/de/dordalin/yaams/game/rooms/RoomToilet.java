package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;

/**
 * Toilets (Build > Base) can only be placed in it.
 */
public class RoomToilet extends BaseRoom {

	public RoomToilet(int id, int startX, int startY) {
		super(id, startX, startY);
	}

	@Override
	public RoomTyp getTyp() {
		return RoomTyp.TOILET;
	}

	@Override
	protected String getTypName() {
		return "Toilet";
	}
}
