/*
 * Checks that room tiles join into numbered rooms, that the rooms window lists them, that a
 * depot's size limits the care of its art, that an art room's bonus depends on epochs, and that
 * rooms survive a save and load. A new endless game is set up before each test. place and prop are
 * imported statically from BuildTest.
 */
package de.dordalin.yaams.game.rooms;

import static de.dordalin.yaams.game.build.BuildManagement.MapProp.ROOMID;
import static de.dordalin.yaams.game.build.BuildTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.widget.VisImageTextButton;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;

/** Rooms join, the rooms window, depot capacity, art room bonus, saving. */
class RoomTest extends GameTest {

	@BeforeEach
	void setUp() {
		endlessGame();
	}

	static RoomMgmt rooms() {
		return map.getPlayer().getRooms();
	}

	@Test
	void roomsJoinListAndWork() {
		// Type 33 on three tiles and type 35 on three neighbouring tiles form separate rooms 1 and
		// 2, because their types differ.
		place(33, 10, 10, 11, 10, 10, 11); // depot
		place(35, 12, 10, 13, 10, 14, 10); // art room beside it
		assertEquals(1, prop(ROOMID, 11, 10));
		assertEquals(1, prop(ROOMID, 10, 11));
		assertEquals(2, prop(ROOMID, 13, 10));
		assertEquals(RoomTyp.ART, gdx(() -> rooms().getRoomAt(12, 10).getTyp()));
		key(Keys.R);
		click(find(VisImageTextButton.class, b -> b.getText().toString().equals("Depot 1")));
		// The rooms window reports the depot's three tiles as "3 fields".
		assertNotNull(find(Label.class, l -> l.getText().toString().equals("3 fields")));

		List<BaseArt> depot = gdx(() -> {
			List<BaseArt> l = map.getPlayer().getArtwork().getOwnedInDepot();
			// Tops the depot up to at least 4 pieces and sets each to condition 50 before one
			// rooms day.
			while (l.size() < 4) {
				map.getPlayer().getArtwork().addArt(map.getPlayer().getArtwork().generateArt(), BaseArt.ArtStatus.DEPOT);
				l = map.getPlayer().getArtwork().getOwnedInDepot();
			}
			for (BaseArt a : l) a.setCondition(50);
			rooms().nextDay();
			return l;
		});
		for (int i = 0; i < depot.size(); i++)
			assertEquals(i < 3 ? 50 : 45, depot.get(i).getCondition()); // beyond the 3 depot fields

		int bonus = gdx(() -> {
			// Two pieces share an epoch and the third is of another epoch; the loops generate
			// pieces until each condition holds.
			BaseArt[] a = { map.getPlayer().getArtwork().generateArt(), null, null };
			do a[1] = map.getPlayer().getArtwork().generateArt(); while (!a[1].getEpochid().equals(a[0].getEpochid()));
			do a[2] = map.getPlayer().getArtwork().generateArt(); while (a[2].getEpochid().equals(a[0].getEpochid()));
			for (int i = 0; i < 3; i++) {
				map.getPlayer().getArtwork().addArt(a[i], BaseArt.ArtStatus.DEPOT);
				// The three pieces are shown at (12, 10) to (14, 10) in art room 2, which then has
				// a bonus of 20.
				a[i].buildAt(12 + i, 10);
			}
			return rooms().getRoom(2).getBonus();
		});
		assertEquals(20, bonus);
	}

	@Test
	void roomsSurviveSaveAndLoad() {
		// A depot of two tiles and a single-tile room of type 37.
		place(33, 10, 10, 11, 10);
		place(37, 20, 20);
		gdx(() -> {
			map.getEvents().perform(MapEventHandlerTyp.FILE_SAVE);
			// The data goes through Json and back into the same GameData values before FILE_LOAD,
			// so the load reads values that a JSON save keeps.
			Json json = new Json();
			map.getData().getValues().putAll(json.fromJson(GameData.class, json.toJson(map.getData())).getValues());
			map.getEvents().perform(MapEventHandlerTyp.FILE_LOAD);
		});
		assertEquals(2, (int) gdx(() -> rooms().getRooms().size()));
		assertEquals(2, (int) gdx(() -> rooms().getRoom(1).getSize()));
		assertEquals(RoomTyp.TOILET, gdx(() -> rooms().getRoomAt(20, 20).getTyp()));
		place(35, 30, 20);
		// The next new room gets id 3, so the room id counter is restored as well.
		assertEquals(3, prop(ROOMID, 30, 20));
	}
}
