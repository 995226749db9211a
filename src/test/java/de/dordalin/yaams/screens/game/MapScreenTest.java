/*
 * Drives a running game through the GameTest helpers: each test starts a scenario with newGame,
 * then presses keys, clicks buttons or scrolls, and reads state back through gdx. Clock time
 * advances only when the test calls the map thread's tickOnce itself, so day and time changes
 * follow the tick count. Effects that show up later, such as music, notifications and moves, are
 * awaited with waitUntil.
 */
package de.dordalin.yaams.screens.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.window.MainGameMenuWindow;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YNotification;

/** The map screen of a new game. */
class MapScreenTest extends GameTest {

	/**
	 * Starts the endless scenario of the single campaign, the game most tests here use.
	 */
	static MapScreen endless() {
		return newGame(ScenarioManagement.getCampaign("single").getScenario("endlessgame"));
	}

	/**
	 * Runs tickOnce n times inside one gdx block; an n of zero or less runs none.
	 */
	static void ticks(int n) {
		gdx(() -> {
			for (int i = 0; i < n; i++)
				MapScreen.get().getThread().tickOnce();
		});
	}

	@Test
	void newGameOpensTheMapWithTheTopBarAndRunsTheScenarioStart() throws Exception {
		// The tutorial start gives known values: a map 40 wide, 1,000,000 money and one quest.
		MapScreen map = newGame(ScenarioManagement.getCampaign("tutorial").getScenario("tut1"));
		assertSame(map, yaams.getScreen());
		assertEquals(40, map.getMap().getWidth());
		assertEquals(1000000, map.getPlayer().getMoney());
		assertEquals(1, map.getPlayer().getQuests().getQuests().size());
		// The label must show the money grouped with commas and followed by " $".
		assertNotNull(find(Label.class, l -> l.getText().toString().equals("1,000,000 $")), "money label");
		// The song starts later, so the test waits; String.valueOf keeps a null song from failing
		// the check.
		waitUntil(() -> String.valueOf(YStatic.music.getActSong()).startsWith("game/"), "the game's music");
	}

	@Test
	void playPauseAndSpeedChangeTheClock() {
		MapScreen map = endless();
		// A new game starts paused, so five ticks must leave the time label as it was.
		String before = gdx(() -> map.getClock().getTimeLabel());
		ticks(5);
		assertEquals(before, gdx(() -> map.getClock().getTimeLabel()), "paused: no time passes");
		// Space goes from speed 0 to 1, comma raises it to 2, and a second Space sets it back to
		// 0.
		key(Input.Keys.SPACE);
		assertEquals(1, map.getClock().getTimeSpeed());
		assertNotNull(find(YNotification.class, n -> n.getTitleLabel().getText().toString().equals("Museum")), "closed notice");
		key(Input.Keys.COMMA);
		assertEquals(2, map.getClock().getTimeSpeed());
		ticks(5);
		assertNotEquals(before, gdx(() -> map.getClock().getTimeLabel()));
		key(Input.Keys.SPACE);
		assertEquals(0, map.getClock().getTimeSpeed());
	}

	@Test
	void midnightBeginsTheNextDayOnce() throws Exception {
		MapScreen map = endless();
		key(Input.Keys.SPACE);
		gdx(() -> {
			map.getPlayer().getStats().addCustomer();
			// One customer plus 16 hours, then 30 ticks, should cross midnight to day 2.
			// Yesterday's count and the total must both be 1, so the day's stats were carried over
			// just once.
			map.getClock().addHour(16);
		});
		// Keeps the first artwork for sale to check that the new day replaced it.
		BaseArt forSale = gdx(() -> map.getPlayer().getArtwork().getAvaible().get(0));
		ticks(30);
		assertEquals(2, map.getClock().getDay());
		assertEquals(1, map.getPlayer().getStats().getYesterday(Stats.EStats.CUSTOMERCOUNT));
		assertEquals(1, map.getPlayer().getStats().getTotal(Stats.EStats.CUSTOMERCOUNT), "stats moved on once");
		assertFalse(gdx(() -> map.getPlayer().getArtwork().getAvaible().contains(forSale)), "new art for sale");
		waitUntil(() -> find(YNotification.class, n -> n.getTitleLabel().getText().toString().equals("New Day")) != null, "New Day");
	}

	@Test
	void keysMoveTheViewAndTheWheelAndMenuZoom() throws Exception {
		MapScreen map = endless();
		float y = map.getMap().getCamera().position.y, zoom = map.getMap().getCamera().zoom;
		key(Input.Keys.W);
		waitUntil(() -> gdx(() -> map.getMap().getCamera().position.y) > y + 10, "the view to move");
		// One scroll step zooms out by 0.1, and the menu's Zoom in button must undo exactly that
		// step.
		gdx(() -> com.badlogic.gdx.Gdx.input.getInputProcessor().scrolled(0, 1));
		assertEquals(zoom + 0.1f, map.getMap().getCamera().zoom, 0.001f);
		key(Input.Keys.ESCAPE);
		click(button("Zoom in"));
		assertEquals(zoom, map.getMap().getCamera().zoom, 0.001f);
	}

	@Test
	void mainMenuOpensClosesAndQuitsToTheMainMenu() throws Exception {
		MapScreen map = newGame(ScenarioManagement.getCampaign("tutorial").getScenario("tut1"));
		gdx(() -> map.getMapgui().openMainMenu()); // the tutorial's messages are modal: they take the keys
		assertNotNull(button("About"));
		assertNull(button("Save"), "the tutorial has no LOADSAVE");
		// The endless game replaces the tutorial, and its menu offers Save.
		endless();
		key(Input.Keys.ESCAPE);
		assertNotNull(button("Save"));
		// The second Escape closes the menu, and the third opens it again for Quit.
		key(Input.Keys.ESCAPE);
		waitUntil(() -> find(MainGameMenuWindow.class, w -> true) == null, "the menu to close");
		key(Input.Keys.ESCAPE);
		click(button("Quit"));
		click(button("Main Menu"));
		assertTrue(yaams.getScreen() instanceof MainMenuScreen);
		waitUntil(() -> MapScreen.get() == null, "the clock thread to stop");
	}

	@Test
	void notificationsStackAndMoveUpWhenOneCloses() throws Exception {
		MapScreen map = endless();
		YNotification[] n = gdx(() -> {
			YNotification a = new YNotification("a", "first", null), b = new YNotification("b", "second", null);
			map.getMapgui().addNotification(a);
			map.getMapgui().addNotification(b);
			return new YNotification[] { a, b };
		});
		// Clicking the first notification closes it, and the second must rise until its top is
		// within 1 of where the first's top was.
		assertTrue(n[1].getY() < n[0].getY(), "the second stands below the first");
		float top = n[0].getY() + n[0].getHeight();
		click(n[0]);
		waitUntil(() -> Math.abs(n[1].getY() + n[1].getHeight() - top) < 1, "the second to move up");
	}
}
