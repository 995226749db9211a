/*
 * Tests building on a new endless game made before each test: the build window's tabs and icons,
 * the rules and results of base buildings, decor, destroying and the info tool. Buildings are
 * chosen by numeric id through cfg and placed by clicking tiles. Construction finishes only once
 * run advances the clock, so checks of built tiles come after a run.
 */
package de.dordalin.yaams.game.build;

import static de.dordalin.yaams.game.build.BuildManagement.MapProp.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kotcrab.vis.ui.layout.HorizontalFlowGroup;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.FieldWindow;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.level.BaseCampaign;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.screens.game.MapScreen;

/** Build window, base and decor buildings, destroy, info. */
public class BuildTest extends GameTest {
	/**
	 * Set by endlessGame before each test; the helpers read it on the game thread.
	 */
	public static MapScreen map;

	@BeforeEach
	void setUp() {
		endlessGame();
	}

	public static void endlessGame() {
		map = newGame(YStatic.campaigns.<BaseCampaign>getS("single").getScenario("endlessgame"));
	}

	static BuildConfig cfg(int id) {
		// Searches every category for the id and fails the test with that id if none matches.
		for (BuildCat c : BuildCat.values())
			for (BuildConfig b : YStatic.buildings.get(c))
				if (b.getId() == id) return b;
		throw new AssertionError(id);
	}

	/** Chooses the building and clicks the tiles (x, y pairs) on the map. */
	public static void place(int id, int... xy) {
		gdx(() -> map.getInputs().setActiveAction(new BuildGameAction(cfg(id), map)));
		// Tiles come as x, y pairs; an odd-length list would run past the array's end on its last
		// index.
		for (int i = 0; i < xy.length; i += 2) clickTile(xy[i], xy[i + 1]);
	}

	/** Lets the game clock run. */
	public static void run(int minutes) {
		// Each tick counts as two minutes, so run(90) ticks 45 times; an odd count rounds up, so
		// run(5) ticks at i = 0, 2 and 4, which is 3 times.
		gdx(() -> { for (int i = 0; i < minutes; i += 2) map.getClock().tick(); });
	}

	public static int prop(MapProp p, int x, int y) { return gdx(() -> map.getData().getProps(p, x, y)); }
	static int tile(int x, int y) { return gdx(() -> map.getData().getBuildTile(x, y)); }
	static int floor(int x, int y) { return gdx(() -> map.getData().getFloorTile(x, y)); }
	static long money() { return gdx(() -> map.getPlayer().getMoney()); }
	static String why(int id, int x, int y) { return gdx(() -> cfg(id).getErrorMessage(x, y, map)); }

	@Test
	void windowShowsTabsHidesEntriesAndPlaces() {
		key(Keys.B);
		for (String t : new String[] { "Base", "Decor", "Rooms" }) assertNotNull(button(t), t);
		// Number of icons with every building allowed; with DRINK off the same tab has one fewer.
		int all = find(HorizontalFlowGroup.class, g -> true).getChildren().size;
		// B toggles the window; closing and reopening rebuilds the icons under the new setting.
		key(Keys.B);
		gdx(() -> map.getSettings().set(ScenConf.DRINK, false));
		key(Keys.B);
		HorizontalFlowGroup icons = find(HorizontalFlowGroup.class, g -> true);
		assertEquals(all - 1, icons.getChildren().size); // no vending machine
		click(icons.getChildren().first());
		click(icons.getChildren().first()); // the chosen foundation: a second click starts building
		assertInstanceOf(BuildGameAction.class, gdx(() -> map.getInputs().getActiveAction()));
		long m = money();
		clickTile(5, 5);
		// A foundation costs 150, paid on placing; 933 is the floor shown while the tile is under
		// construction.
		assertEquals(m - 150, money());
		assertEquals(933, floor(5, 5));
	}

	@Test
	void baseBuildingsFollowTheirRules() {
		assertEquals("Street can only be build on the map border.", why(11, 5, 5));
		assertEquals("Wall needs a foundation and no wall.", why(226, 3, 4));
		long m = money();
		// Ten tiles at 150 each: 1500 is paid at once, before any construction finishes.
		place(493, 3, 4, 4, 4, 5, 4, 8, 3, 8, 4, 8, 5, 5, 6, 6, 6, 7, 6, 6, 7);
		assertEquals(m - 10 * 150, money());
		assertEquals(933, floor(3, 4)); // under construction
		assertEquals("Foundation can not be build here, something is under construction.", why(493, 3, 4));
		// 90 minutes (45 ticks) finish the foundations, after which the floor holds the building's
		// own id 493.
		run(90);
		assertEquals(493, floor(3, 4));
		assertEquals(1, prop(FOUNDATION, 3, 4));
		place(226, 3, 4, 4, 4, 5, 4, 8, 3, 8, 4, 8, 5);
		run(60);
		// Neighbouring walls take joined tiles, so the ids depend on position.
		assertArrayEquals(new int[] { 192, 193, 256 }, new int[] { tile(3, 4), tile(4, 4), tile(8, 4) }); // joined
		assertEquals(1, prop(BLOCKED, 4, 4));
		assertEquals("Door 454 needs a wall.", why(454, 5, 6));
		place(454, 4, 4, 8, 4);
		run(10);
		// The door takes a different tile at each wall position: 454 at (4,4) and 455 at (8,4).
		assertArrayEquals(new int[] { 454, 455 }, new int[] { tile(4, 4), tile(8, 4) }); // vertical door
		assertEquals(0, prop(BLOCKED, 8, 4));
		assertEquals(1, prop(DOOR, 8, 4));
		assertTrue(why(198, 6, 7).contains("needs the room toilet"));
		place(404, 6, 6);
		place(154, 7, 6);
		place(585, 5, 6);
		place(37, 6, 7);
		place(198, 6, 7);
		run(120);
		assertArrayEquals(new int[] { 1, 2, 1, 1, 198 }, new int[] { prop(TABLE, 6, 6), prop(TICKET, 7, 6), prop(TICKET, 8, 6),
				prop(DRINK, 5, 5), tile(6, 7) });
		// Sets the money to 10, below a foundation's 150, so the placement is refused: nothing is
		// paid and the floor stays -1.
		gdx(() -> map.getPlayer().addMoney(10 - (int) map.getPlayer().getMoney()));
		place(493, 12, 12);
		assertEquals(10, money());
		assertEquals(-1, floor(12, 12));
	}

	@Test
	void decorAddsDecorAndMetroBuilds() {
		place(493, 10, 10, 20, 10, 21, 10);
		run(90);
		place(226, 20, 10, 21, 10);
		run(60);
		place(72, 10, 10);
		place(229, 20, 10);
		place(294, 21, 10);
		place(50, 30, 20);
		// A full day (720 ticks) lets every placed building finish.
		run(24 * 60);
		assertEquals(72, floor(10, 10));
		assertEquals(1, prop(DECOR, 10, 10));
		assertEquals(195, tile(20, 10)); // the decor wall's own set
		assertEquals(195, prop(DECOID, 20, 10));
		assertEquals(294, tile(21, 10));
		assertEquals(3 + 2, prop(DECOR, 21, 10)); // the door and the decor wall beside it
		place(400, 10, 10);
		run(240);
		assertEquals(400, tile(10, 10));
		// The floor's 1 and the building's 3 add up on the same tile.
		assertEquals(1 + 3, prop(DECOR, 10, 10));
		assertEquals(50, floor(30, 20));
		assertEquals(1, prop(STREET, 30, 20));
		place(454, 20, 10); // a door in the decor wall lets the customers through
		run(10);
		assertEquals(0, prop(BLOCKED, 20, 10));
		assertTrue(why(229, 20, 10).contains("on a door")); // no decor wall closes it again
	}

	@Test
	void destroyRefundsReturnsArtAndCancels() {
		place(493, 3, 3, 3, 4, 3, 5);
		run(90);
		place(226, 3, 3, 3, 4, 3, 5);
		run(60);
		place(454, 3, 4);
		run(10);
		BaseArt art = gdx(() -> {
			BaseArt a = map.getPlayer().getArtwork().generateArt();
			map.getPlayer().getArtwork().addArt(a, BaseArt.ArtStatus.DEPOT);
			a.buildAt(6, 6);
			return a;
		});
		// E starts destroy mode; clicking the door refunds 100 and brings the wall tile back.
		key(Keys.E);
		long m = money();
		clickTile(3, 4);
		assertEquals(m + 100, money());
		assertEquals(256, tile(3, 4)); // the wall around the door shows again
		assertEquals(0, prop(DOOR, 3, 4));
		assertEquals(1, prop(BLOCKED, 3, 4));
		clickTile(6, 6);
		assertEquals(BaseArt.ArtStatus.DEPOT, art.getStatus());
		assertEquals(-1, (int) gdx(() -> map.getData().getArtTile(6, 6)));
		gdx(() -> map.getInputs().mouseMoved(0, 0)); // top left: an empty field
		assertNotNull(find(Label.class, l -> l.getText().toString().equals("Nothing to destroy")));
		// A second E leaves destroy mode, so no action stays active.
		key(Keys.E);
		assertNull(gdx(() -> map.getInputs().getActiveAction()));
	}

	@Test
	void infoOpensTheFieldWindow() {
		YSettings.setDebug(true);
		try {
			key(Keys.I);
			clickTile(5, 5);
			assertNotNull(find(FieldWindow.class, w -> true));
			// The window carries a button naming the clicked field as x/y.
			assertNotNull(button("Field 5/5"));
		} finally {
			YSettings.setDebug(false);
		}
	}
}
