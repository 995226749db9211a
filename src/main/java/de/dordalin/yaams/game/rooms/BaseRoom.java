package de.dordalin.yaams.game.rooms;

import com.badlogic.gdx.scenes.scene2d.Actor;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTable;

/**
 * A room: the map tiles whose ROOMID property holds its id.
 */
public abstract class BaseRoom {

	protected int id;
	/** The tile the room was started on. */
	protected YPoint start;

	public BaseRoom(int id, int startX, int startY) {
		this.id = id;
		this.start = new YPoint(startX, startY);
	}

	public int getId() {
		return id;
	}

	public abstract RoomTyp getTyp();

	public String getName() {
		return getTypName() + " " + id;
	}

	protected abstract String getTypName();

	/**
	 * Bonus in percent, 0 by default.
	 */
	public int getBonus() {
		return 0;
	}

	/**
	 * The fields of this room.
	 */
	public int getSize() {
		int size = 0;
		for (YPoint p : MapScreen.get().getData().getAllPropsPoints(MapProp.ROOMID, id)) {
			if (MapScreen.get().getData().getProps(MapProp.ROOMID, p.x, p.y) == id) {
				size++;
			}
		}
		return size;
	}

	public void nextDay() {
	}

	public void updateLogic() {
	}

	public Actor getInfoPanel() {
		YTable t = new YTable();
		t.addL("Type", getTypName());
		t.addL("Size", getSize() + " fields");
		t.addL("Bonus", getBonus() + "%");
		return t;
	}
}
