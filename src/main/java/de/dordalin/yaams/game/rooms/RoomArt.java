package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.ArrayList;

/**
 * Exhibition room: artworks of the same epoch shown together please the customers more.
 */
public class RoomArt extends BaseRoom {

	public RoomArt(int id, int startX, int startY) {
		super(id, startX, startY);
	}

	@Override
	public RoomTyp getTyp() {
		return RoomTyp.ART;
	}

	@Override
	protected String getTypName() {
		return "Art Room";
	}

	/**
	 * 10 percent for each displayed artwork in this room that shares its epoch with another
	 * displayed artwork in this room.
	 */
	@Override
	public int getBonus() {
		ArrayList<BaseArt> arts = new ArrayList<BaseArt>();
		for (BaseArt a : MapScreen.get().getPlayer().getArtwork().getOwnedDisplayed()) {
			if (MapScreen.get().getData().getProps(MapProp.ROOMID, a.getPos().x, a.getPos().y) == id) {
				arts.add(a);
			}
		}
		int bonus = 0;
		for (BaseArt a : arts) {
			for (BaseArt b : arts) {
				if (a != b && a.getEpochid().equals(b.getEpochid())) {
					bonus += 10;
					break;
				}
			}
		}
		return bonus;
	}
}
