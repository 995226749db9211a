/*
 * Drives the museum window of the tutorial games with simulated keys and clicks, and reads or
 * edits the game state behind it inside gdx calls. Every test starts from QuestTest.tutorial, so
 * the opening helper dialogs are already closed before the M key opens the museum window. Ranks
 * and fundings are set directly on the Player and then checked in the window. Days are advanced
 * with nextDay, which performs the same NEXTDAY event the map uses, so the tests do not wait for
 * the clock.
 */
package de.dordalin.yaams.game.museum;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisImageTextButton;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.museum.funding.Fundings;
import de.dordalin.yaams.game.museum.rank.RankMgmt;
import de.dordalin.yaams.game.player.Stats.EStats;
import de.dordalin.yaams.game.museum.rank.RankMgmt.ERank;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.game.quest.QuestTest;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;

/** The museum window, fundings and ranks. */
class MuseumTest extends GameTest {

	/** Selects the funding and returns the Apply button. */
	static TextButton apply(String funding) {
		// Matches the funding entry by its exact text and selects it, then returns the Apply
		// button for that selection, so callers can check whether it is disabled or click it.
		click(find(VisImageTextButton.class, b -> funding.equals(b.getText().toString())));
		return button("Apply");
	}

	static void nextDay(MapScreen map) {
		// Performs the day change at once, so the payouts and rank checks of the next day run
		// without the clock reaching midnight.
		gdx(() -> map.getEvents().perform(MapEventHandlerTyp.NEXTDAY));
	}

	@Test
	void overviewWarnsOnOpeningWithoutStreetOrArtAndHidesRankAndFundingsWhereOff() throws Exception {
		// In tut1 ranks and fundings are switched off, so the window shows Finance but neither the
		// Rank nor the Fundings button.
		MapScreen map = QuestTest.tutorial("tut1");
		key(Input.Keys.M);
		assertNotNull(button("Finance"));
		assertNull(button("Rank"));
		assertNull(button("Fundings"));
		// The window's first checkbox opens the museum; opening sets the opening hour to 9 and
		// warns, because the tutorial map has no finished road and no art.
		click(find(VisCheckBox.class, c -> true));
		assertEquals(9, (int) gdx(() -> map.getPlayer().getMuseum().getOpenFrom()));
		assertNotNull(QuestTest.label("There is no (finished) road"));
		assertNotNull(QuestTest.label("For guests to come"));
		// A second click unchecks the box again.
		click(find(VisCheckBox.class, c -> true));
		assertFalse(gdx(() -> map.getPlayer().getMuseum().isOpen()), "unchecked, the museum is closed");
	}

	@Test
	void fundingsApplyUpToTheMaximumOfUnpaidOnesAndFirstAidPaysOnce() throws Exception {
		MapScreen map = QuestTest.tutorial("tut2");
		Player p = map.getPlayer();
		gdx(() -> {
			// Sets the money to exactly 50 by adding the difference; for example, with 200 the
			// call adds -150.
			p.addMoney(50 - (int) p.getMoney());
			p.getRang().getRank(ERank.OVERVIEW).setLevel(1);
			p.getRang().getRank(ERank.JOY).setLevel(6);
		});
		key(Input.Keys.M);
		click(button("Rank"));
		assertNotNull(QuestTest.label("Joy 6/10"));
		click(button("Fundings"));
		// With Overview 1 and Joy 6 the medium-museum funding cannot be applied.
		assertTrue(apply("For medium museums").isDisabled());
		click(apply("For small museums"));
		assertNotNull(button("Applied"));
		click(apply("First Aid"));
		// After the small-museum funding and First Aid are applied, no slot is left for a third
		// unpaid funding.
		assertTrue(apply("Happiness Support").isDisabled());
		Fundings[] f = gdx(() -> p.getFundings().get().toArray(new Fundings[0]));
		// The array follows the order of the fundings list: index 0 and index 3 are the two
		// applied, index 4 is the one refused.
		assertTrue(f[0].isActive() && f[3].isActive() && !f[4].isActive());
		nextDay(map);
		// The first new day pays both applied fundings on top of the 50: 50 + 500 + 5000 = 5550.
		assertEquals(50 + 500 + 5000, (long) gdx(p::getMoney));
		nextDay(map);
		// The second day leaves 5550, so neither funding pays again.
		assertEquals(5550, (long) gdx(p::getMoney));
		// Joy is set back to 6, since the daily rank check may have changed it.
		gdx(() -> p.getRang().getRank(ERank.JOY).setLevel(6));
		// A full-width image of 1280 pixels covers the screen during the night; clicks only reach
		// the window once it is gone.
		waitUntil(() -> find(Image.class, i -> i.getWidth() == 1280) == null, "the night's fade");
		assertFalse(apply("Happiness Support").isDisabled(), "paid fundings free their slots");
		apply("For small museums");
		assertNotNull(button("Applied"));
	}

	/**
	 * Ten walls along row 0, Art 3, Usability 1 and three customers with 1000 joy give the daily
	 * check its input; after the first day Safety and Overview reach 1 and Joy reaches 3.
	 */
	@Test
	void ranksAreCheckedEachDayAndNotifyANewLevel() throws Exception {
		MapScreen map = QuestTest.tutorial("tut2");
		RankMgmt r = gdx(() -> map.getPlayer().getRang());
		gdx(() -> {
			for (int i = 0; i < 10; i++)
				map.getData().addProps(MapProp.WALL, i, 0, 1);
			r.getRank(ERank.ART).setLevel(3);
			r.getRank(ERank.USABILITY).setLevel(1);
			map.getPlayer().getStats().add(EStats.CUSTOMERCOUNT, 3);
			map.getPlayer().getStats().add(EStats.CUSTOMERJOY, 1000);
		});
		nextDay(map);
		assertEquals(1, r.getRank(ERank.SAFETY).getLevel());
		assertEquals(3, r.getRank(ERank.JOY).getLevel(), "the joy of the finished day");
		assertEquals(1, r.getRank(ERank.OVERVIEW).getLevel());
		assertNotNull(QuestTest.label("Rank Safety has the new Level 1 of 10."));
		// No customers are added before the second day, and the levels from the first day stay as
		// they are.
		nextDay(map);
		assertEquals(1, r.getRank(ERank.SAFETY).getLevel());
		assertEquals(3, r.getRank(ERank.JOY).getLevel(), "a day without customers keeps the joy");
	}
}
