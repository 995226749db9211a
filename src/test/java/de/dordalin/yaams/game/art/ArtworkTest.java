/*
 * Exercises the artwork system on fresh map screens: the artworks window opened with C, buying,
 * placing and selling from the depot, the effect of displayed art on decor and customers, workshop
 * restoring and exploring as game time passes, scenario-dependent art types, and save/load.
 * Helpers put hand-made artworks straight into the depot, advance the clock tick by tick and read
 * the money, all on the game thread. Each test starts its own game through newGame, so every value
 * checked comes from that game.
 */
package de.dordalin.yaams.game.art;

import static de.dordalin.yaams.game.art.BaseArt.ArtStatus.*;
import static de.dordalin.yaams.game.build.BuildManagement.MapProp.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.game.quest.QuestTest;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.art.ArtworkMgmt.ArtTyp;
import de.dordalin.yaams.game.art.window.ArtworkWindow;
import de.dordalin.yaams.game.build.DestroyGameAction;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.ui.YNotification;

/** Artworks window, buy, depot, display, workshop, art types. */
class ArtworkTest extends GameTest {

	static MapScreen game(String campaign, String scenario) {
		return newGame(ScenarioManagement.getCampaign(campaign).getScenario(scenario));
	}

	static ArtworkMgmt arts() {
		// Reads through MapScreen.get(), so it follows whichever map newGame made current; call it
		// on the game thread.
		return MapScreen.get().getPlayer().getArtwork();
	}

	static BaseArt depot(BaseArt a, int uid) {
		// A fixed uid lets a test find the piece again, as getArt(901) does after a load; explore
		// 100 starts it fully explored.
		a.setUid(uid);
		a.setExplore(100);
		arts().addArt(a, DEPOT);
		return a;
	}

	static void openWindow() throws InterruptedException {
		// C toggles the window, so a window still closing would be shut by the key instead of
		// opened; waiting until none is left makes the key open it.
		waitUntil(() -> find(ArtworkWindow.class, w -> true) == null, "the old window to close");
		key(Keys.C);
		assertNotNull(find(ArtworkWindow.class, w -> true));
	}

	static Button artButton(BaseArt a) {
		// Art buttons carry their artwork as user object, compared by identity.
		return find(Button.class, b -> b.getUserObject() == a);
	}

	static TextButton buttonStarting(String text) {
		return find(TextButton.class, b -> b.getText().toString().startsWith(text));
	}

	/** Game time runs only while the clock is not paused. */
	static void ticks(MapScreen map, int n) {
		gdx(() -> {
			map.getClock().setTimeSpeed(1);
			for (int i = 0; i < n; i++)
				map.getThread().tickOnce();
			map.getClock().setTimeSpeed(0);
		});
	}

	static long money() {
		return gdx(() -> MapScreen.get().getPlayer().getMoney());
	}

	@Test
	void windowTabsFollowTheSettings() throws Exception {
		game("single", "endlessgame");
		openWindow();
		for (String t : new String[] { "Depot", "Buy", "Displayed", "Workshop", "Sell it" })
			assertNotNull(button(t), t);
		// After switching to the tutorial scenario, only the Displayed tab is expected to remain.
		QuestTest.tutorial("tut1"); // its modal messages read: they would take the key
		openWindow();
		assertNotNull(button("Displayed"));
		for (String t : new String[] { "Buy", "Workshop", "Sell it" })
			assertNull(button(t), t);
	}

	@Test
	void buyBooksThePriceRefusesWithoutMoneyAndOffersNewSets() throws Exception {
		MapScreen map = game("single", "endlessgame");
		gdx(() -> map.getPlayer().addMoney(100000));
		openWindow();
		click(button("Buy"));
		// The first offered piece is bought; the 100000 added above covers its price.
		BaseArt a = gdx(() -> arts().getAvaible().get(0));
		long money = money();
		click(artButton(a));
		// The confirm button's text starts with "Buy <name> for", followed by the price.
		click(buttonStarting("Buy " + a.getName() + " for"));
		assertEquals(money - a.getPrice(), money());
		assertTrue(gdx(() -> arts().getOwnedInDepot().contains(a) && !arts().getAvaible().contains(a)));

		// Adding minus the current balance sets the money to 0, so the next purchase must be
		// refused and the piece stay on offer.
		gdx(() -> map.getPlayer().addMoney(-(int) map.getPlayer().getMoney()));
		BaseArt b = gdx(() -> arts().getAvaible().get(0));
		click(artButton(b));
		click(artButton(b)); // a double click buys
		assertTrue(gdx(() -> arts().getAvaible().contains(b)));
		assertEquals(0, money());

		gdx(() -> map.getPlayer().addMoney(500));
		List<BaseArt> old = gdx(() -> arts().getAvaible());
		// New offers cost 100: 500 before, 400 after; all five new pieces must differ from the old
		// ones.
		click(buttonStarting("Look for new Art"));
		assertEquals(400, money());
		assertTrue(gdx(() -> arts().getAvaible().size() == 5 && arts().getAvaible().stream().noneMatch(old::contains)));
		List<BaseArt> old2 = gdx(() -> arts().getAvaible());
		// The NEXTDAY event replaces the offers as well.
		gdx(() -> map.getEvents().perform(MapEventHandlerTyp.NEXTDAY));
		assertTrue(gdx(() -> arts().getAvaible().stream().noneMatch(old2::contains)));
	}

	@Test
	void depotPlacesByTypeRulesSellsForHalfAndCounts() throws Exception {
		MapScreen map = game("single", "endlessgame");
		// Four pieces with uids 901 to 904 (two images, a stature and a table piece), so the depot
		// starts at 4.
		BaseArt[] a = gdx(() -> new BaseArt[] { depot(new ArtImage(), 901), depot(new ArtStature(), 902),
				depot(new ArtOnTable(), 903), depot(new ArtImage(), 904) });
		int cap = gdx(() -> {
			map.getData().addProps(FOUNDATION, 10, 10, 1);
			map.getData().addProps(WALL, 11, 10, 1);
			map.getData().addProps(TABLE, 12, 10, 1);
			return map.getPlayer().getRooms().createRoom(RoomTyp.DEPOT, 20, 20).getSize();
		});
		// (10,10) holds only a foundation, (11,10) a wall and (12,10) a table, so each piece is
		// checked on a tile that lacks what it needs.
		assertEquals(a[0].getName() + " needs a wall.", gdx(() -> a[0].getErrorMessage(10, 10, map)));
		assertEquals(a[1].getName() + " needs a foundation and no wall.", gdx(() -> a[1].getErrorMessage(11, 10, map)));
		assertEquals(a[2].getName() + " needs a table.", gdx(() -> a[2].getErrorMessage(10, 10, map)));
		assertTrue(gdx(() -> a[1].checkField(10, 10) && a[2].checkField(12, 10)));

		openWindow();
		assertNotNull(button("Depot: 4/" + cap));
		click(artButton(a[0]));
		click(button("Place " + a[0].getName()));
		assertTrue(gdx(() -> map.getInputs().getActiveAction() instanceof GameActionPlaceArt));
		// The foundation tile leaves the image in the depot because it needs a wall; the wall tile
		// then takes it and ends the place action.
		clickTile(10, 10);
		assertEquals(DEPOT, a[0].getStatus());
		clickTile(11, 10);
		assertEquals(DISPLAYED, a[0].getStatus());
		assertNull(gdx(() -> map.getInputs().getActiveAction()));
		assertEquals("Here is already art (" + a[0].getName() + ").", gdx(() -> a[3].getErrorMessage(11, 10, map)));

		openWindow();
		long money = money();
		click(artButton(a[1]));
		click(button("Sell it"));
		// Selling pays half the price with integer division; for example, a price of 301 gives
		// 150.
		assertEquals(money + a[1].getPrice() / 2, money());
		assertFalse(gdx(() -> arts().getArts(DEPOT).contains(a[1])));
		// Four minus the displayed image and the sold stature leaves 2.
		assertNotNull(button("Depot: 2/" + cap));

		gdx(() -> YSettings.setDebug(true));
		try {
			// The window is still open after selling, so C first closes it; openWindow then
			// reopens it with debug mode on.
			key(Keys.C); // closes it
			openWindow();
			click(button("Add Art"));
			// One added piece joins the two left in the depot, giving 3.
			assertEquals(3, (int) gdx(() -> arts().getArtsCount(DEPOT)));
		} finally {
			gdx(() -> YSettings.setDebug(false));
		}
	}

	@Test
	void displayedArtAddsDecorIsSeenAroundAndDestroyTakesItBack() throws Exception {
		MapScreen map = game("single", "endlessgame");
		BaseArt s = gdx(() -> depot(new ArtStature(), 901));
		gdx(() -> {
			map.getData().addProps(FOUNDATION, 10, 10, 1);
			map.getInputs().setActiveAction(new GameActionPlaceArt(s, map));
		});
		clickTile(10, 10);
		// The stature's decor d is set on its own tile and d-1 on the neighbour (10,11).
		int d = s.getDecor();
		assertEquals(d, (int) gdx(() -> map.getData().getProps(DECOR, 10, 10)));
		assertEquals(d - 1, (int) gdx(() -> map.getData().getProps(DECOR, 10, 11)));
		// All four orthogonal neighbours see the stature, while the diagonal (11,11) does not.
		for (int[] p : new int[][] { { 9, 10 }, { 11, 10 }, { 10, 9 }, { 10, 11 } })
			assertTrue(gdx(() -> arts().getVisibleArtAt(p[0], p[1]).iterator().next() == s));
		assertFalse(gdx(() -> arts().getVisibleArtAt(11, 11).iterator().hasNext()));
		openWindow();
		click(button("Displayed"));
		assertNotNull(artButton(s));

		Customer c = gdx(() -> new Customer(5, 5, map.getMap().getPersonStage(), map));
		// A customer made while the stature is shown wants to see it by uid; destroying the
		// stature must clear that list.
		assertEquals(List.of(s.getUId()), c.getWantSeeArt());
		gdx(() -> map.getMap().getPersonStage().addPerson(c));
		gdx(() -> map.getInputs().setActiveAction(new DestroyGameAction()));
		clickTile(10, 10);
		assertEquals(DEPOT, s.getStatus());
		assertTrue(c.getWantSeeArt().isEmpty(), "no longer looked for");
		// Destroying must undo every effect of placing: no art or art tile, no decor on the tile
		// or its neighbour, no viewers, and the tile free for art again.
		assertTrue(gdx(() -> arts().getArtAt(10, 10) == null && map.getData().getArtTile(10, 10) == -1
				&& map.getData().getProps(DECOR, 10, 10) == 0 && map.getData().getProps(DECOR, 10, 11) == 0
				&& !arts().getVisibleArtAt(9, 10).iterator().hasNext() && s.checkField(10, 10)));
	}

	@Test
	void workshopRestoresAndExploresOnTheClock() throws Exception {
		MapScreen map = game("single", "endlessgame");
		BaseArt r = gdx(() -> depot(new ArtImage(), 901));
		BaseArt e = gdx(() -> depot(new ArtImage(), 902));
		gdx(() -> {
			r.setCondition(90);
			e.setExplore(95);
		});
		openWindow();
		click(artButton(r)); // chosen in the depot first
		click(button("Workshop"));
		click(artButton(r));
		click(button("Restore"));
		click(artButton(e));
		click(button("Explore"));
		assertTrue(r.getStatus() == WORKSHOP && e.getStatus() == WORKSHOP);
		assertNotNull(find(Label.class, l -> "Exploring".contentEquals(l.getText())));
		click(button("Depot"));
		assertNull(artButton(r), "in the workshop");
		assertTrue(button("Place it").isDisabled());

		// After 25 ticks exploring has gone from 95 to 100 and the piece is back in the depot with
		// a notification, while restoring has only gone from 90 to 95; another 25 ticks bring it
		// to 100, back to the depot and without a time action.
		ticks(map, 25);
		assertTrue(e.getExplore() == 100 && e.getStatus() == DEPOT && r.getCondition() == 95 && r.getStatus() == WORKSHOP);
		assertNotNull(find(YNotification.class, n -> "Exploring".contentEquals(n.getTitleLabel().getText())));
		ticks(map, 25);
		assertTrue(r.getCondition() == 100 && r.getStatus() == DEPOT && r.getTimeAction() == null);
	}

	@Test
	void generatedArtFollowsTheScenarioArtTypes() {
		MapScreen map = game("tutorial", "tut1");
		EnumSet<ArtTyp> typs = EnumSet.noneOf(ArtTyp.class);
		gdx(() -> {
			for (int i = 0; i < 60; i++) {
				BaseArt a = arts().generateArt();
				// Tile ids come in blocks of 32 per art type, so getTId()/32 gives the type's
				// ordinal; for example, tid 40 belongs to the type with ordinal 1.
				assertEquals(a.getTyp().ordinal(), a.getTId() / 32);
				typs.add(a.getTyp());
			}
			// With images and statures off and table pieces on, generated art must be a table
			// piece.
			map.getSettings().set(ScenConf.ART_IMAGE, false);
			map.getSettings().set(ScenConf.ART_STATURE, false);
			map.getSettings().set(ScenConf.ART_ONTABLE, true);
			assertEquals(ArtTyp.ONTABLE, arts().generateArt().getTyp());
		});
		// The 60 pieces made under tut1's settings must cover exactly images and statures.
		assertEquals(EnumSet.of(ArtTyp.IMAGE, ArtTyp.STATURE), typs);
	}

	@Test
	void saveAndLoadKeepTheArtworks() {
		MapScreen map = game("single", "endlessgame");
		Json json = new Json();
		// Without prototypes Json writes every field, so equal strings mean equal field values,
		// defaults included.
		json.setUsePrototypes(false);
		String[] before = gdx(() -> {
			BaseArt s = depot(new ArtStature(), 901);
			map.getData().addProps(FOUNDATION, 10, 10, 1);
			s.buildAt(10, 10);
			new ArtTimeAction(depot(new ArtImage(), 902), true);
			map.getEvents().perform(MapEventHandlerTyp.FILE_SAVE);
			return new String[] { json.toJson(s), json.toJson(arts().getAvaible()) };
		});
		gdx(() -> {
			// FILE_LOAD replaces the artworks, so s is fetched again by uid; assertSame then
			// checks that the position lookups point at the loaded object.
			map.getEvents().perform(MapEventHandlerTyp.FILE_LOAD);
			BaseArt s = arts().getArt(901);
			assertEquals(before[0], json.toJson(s));
			assertEquals(before[1], json.toJson(arts().getAvaible()));
			assertSame(s, arts().getVisibleArtAt(9, 10).iterator().next());
			assertSame(s, arts().getArtAt(10, 10));
			// Piece 902 was in a time action when saved and must come back in the depot.
			assertEquals(DEPOT, arts().getArt(902).getStatus());
		});
	}
}
