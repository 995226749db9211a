/*
 * Starts endless games in which customers move one clock tick at a time, and follows single
 * customers through arrival, entry payment, looking at art, their needs and leaving. open prepares
 * the map and a shown artwork. tick advances the clock, performs NEXTDAY when the day changes and
 * runs one step of the person stage. tickUntil repeats tick up to a limit, so a customer who gets
 * stuck fails the test instead of hanging it. Each test switches off the scenario settings it does
 * not exercise, so only the behaviour under test can trigger.
 */
package de.dordalin.yaams.game.persons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.ArtworkMgmt;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.persons.PersonManagement.PersonNeeds;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.game.player.Stats.EStats;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.level.single.SingleScenarioCampaign;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.game.personStage.PersonStage;
import de.dordalin.yaams.screens.game.personStage.YNode;
import de.dordalin.yaams.screens.game.thread.YClock;

/** Customers arrive, pay, look at art, have needs and leave; the persons window. */
class CustomerTest extends GameTest {

	/**
	 * Switches off the entry money and all three needs, which leaves customers who only look at
	 * art and then leave.
	 */
	static final ScenConf[] NO_NEEDS = { ScenConf.MONEY, ScenConf.DRINK, ScenConf.FOOD, ScenConf.TOILET };

	/** A new endless game open all day, a street at (0, 20), an artwork shown at (12, 20); the settings named are off. */
	static MapScreen open(ScenConf... off) {
		BaseScenario s = new SingleScenarioCampaign().getScenario("endlessgame");
		// Writes each setting as false into the scenario's base data under its key, before newGame
		// reads the scenario.
		for (ScenConf c : off)
			s.getBaseData().put(ScenarioSettings.getKey(c), false);
		MapScreen map = newGame(s);
		gdx(() -> {
			// Building 11 is placed at (0, 20), the street tile where the tests expect customers
			// to arrive and to leave.
			build(11, 0, 20);
			// Opening hours from 0 to 24 cover every hour, so the clock time never keeps customers
			// away.
			map.getPlayer().getMuseum().setOpenFrom(0);
			map.getPlayer().getMuseum().setOpenTo(24);
			ArtworkMgmt arts = map.getPlayer().getArtwork();
			BaseArt art = arts.generateArt();
			// The generated piece must be in the depot before buildAt shows it at (12, 20).
			arts.addArt(art, BaseArt.ArtStatus.DEPOT);
			art.buildAt(12, 20);
		});
		return map;
	}

	static void build(int id, int x, int y) {
		// Searches every category for the config with this id and builds only the first match;
		// with an unknown id nothing is built and nothing fails.
		for (BuildCat cat : BuildCat.values())
			for (BuildConfig c : YStatic.buildings.get(cat))
				if (c.getId() == id) {
					c.buildAt(x, y, MapScreen.get());
					return;
				}
	}

	static PersonStage persons() {
		return MapScreen.get().getMap().getPersonStage();
	}

	/** One clock tick as the running clock gives it (the steps it posts run before the next call); returns the first customer or null. */
	static Customer tick() {
		// All of one tick runs inside a single gdx call, so the test sees the state only between
		// whole steps.
		return gdx(() -> {
			YClock clock = MapScreen.get().getClock();
			int day = clock.getDay();
			clock.tick();
			// When a tick crosses midnight, NEXTDAY is performed as the running game would do it.
			if (clock.getDay() != day)
				MapScreen.get().getEvents().perform(MapEventHandlerTyp.NEXTDAY);
			persons().threadCode();
			// Returns the first Customer among the stage's persons, or null when none is present.
			for (Actor a : persons().getPersons())
				if (a instanceof Customer)
					return (Customer) a;
			return null;
		});
	}

	static void tickUntil(int max, BooleanSupplier cond) {
		// The condition is checked before each tick; i counts the ticks done, so with max 20 at
		// most 20 ticks run before the assertion fails.
		for (int i = 0; !gdx(cond::getAsBoolean); i++) {
			assertTrue(i < max, "not within " + max + " ticks");
			tick();
		}
	}

	static boolean onPath(Customer c, int x, int y) {
		for (YNode n : c.getPath())
			if (n.getX() == x && n.getY() == y)
				return true;
		return false;
	}

	static boolean here(Customer c) {
		// Passing true makes contains compare by identity instead of equals.
		return persons().getPersons().contains(c, true);
	}

	static Label label(String part) {
		// Matches anywhere in the text, while QuestTest.label matches only the start.
		return find(Label.class, l -> l.getText().toString().contains(part));
	}

	@Test
	void arrivesOnTheStreetWhenOpenIsCountedAndWalksAroundBlockedTiles() {
		MapScreen map = open(NO_NEEDS);
		gdx(() -> {
			// With the opening hour at -1, the first tick brings no customer.
			map.getPlayer().getMuseum().setOpenFrom(-1);
			// Blocks column 6 from y 0 to 38, so the only way past it is at y 39.
			for (int y = 0; y < 39; y++)
				map.getData().addProps(MapProp.BLOCKED, 6, y, 1);
		});
		assertNull(tick(), "museum closed");
		gdx(() -> map.getPlayer().getMuseum().setOpenFrom(0));
		Customer c = tick();
		gdx(() -> {
			// The new customer appears on the street row, is in the person matrix at (0, 20) and
			// is counted once in the stats.
			assertEquals(20, c.getGameY());
			assertEquals(c, persons().getPersonMatrix(0, 20));
			assertEquals(1, map.getPlayer().getStats().get(EStats.CUSTOMERCOUNT));
		});
		tick();
		assertTrue(gdx(() -> onPath(c, 6, 39)), "through the gap in the wall");
		gdx(() -> {
			// Moves the gap: (6, 39) is blocked and the block at (6, 0) is removed by adding -1.
			map.getData().addProps(MapProp.BLOCKED, 6, 39, 1);
			map.getData().addProps(MapProp.BLOCKED, 6, 0, -1);
		});
		tick();
		// On the next tick the path runs through the new gap and not the old one, so blocking a
		// tile makes customers search again.
		assertTrue(gdx(() -> onPath(c, 6, 0) && !onPath(c, 6, 39)), "searched again after building");
	}

	@Test
	void looksAtTheWantedArtThenLeavesByTheStreetWithItsJoyInTheStats() {
		MapScreen map = open(NO_NEEDS);
		Customer c = tick();
		// Waits up to 60 ticks until the customer's wish list is empty; by then one piece has been
		// seen and its joy is positive.
		tickUntil(60, () -> c.getWantSeeArt().isEmpty());
		gdx(() -> {
			assertEquals(1, c.getHasSeeArt().size());
			assertTrue(c.getNeed(PersonNeeds.JOY) > 0);
		});
		// The customer leaves by the street at x 0 and frees its tile; as the only customer, its
		// joy equals the CUSTOMERJOY stat.
		tickUntil(40, () -> !here(c));
		gdx(() -> {
			assertEquals(0, c.getGameX());
			assertNotSame(c, persons().getPersonMatrix(0, 20), "its tile is free");
			assertEquals(c.getNeed(PersonNeeds.JOY), map.getPlayer().getStats().get(EStats.CUSTOMERJOY));
		});
	}

	@Test
	void allLeaveAtClosingTimeAndNoneAreLeftTheNextDay() {
		MapScreen map = open(NO_NEEDS);
		// Places two customers directly inside the museum, then sets the closing hour to the
		// current hour so both must go.
		Customer[] cs = gdx(() -> new Customer[] { new Customer(3, 3, persons(), map), new Customer(3, 4, persons(), map) });
		gdx(() -> {
			for (Customer c : cs)
				persons().addPerson(c);
			map.getPlayer().getMuseum().setOpenTo(map.getClock().getHour());
		});
		tickUntil(30, () -> !here(cs[0]) && !here(cs[1]));
		gdx(() -> {
			assertEquals(0, cs[1].getGameX());
			// Three more customers are placed and the clock is set to hour 23; with opening at 8,
			// no new customer should arrive after midnight.
			map.getPlayer().getMuseum().setOpenFrom(8);
			map.getPlayer().getMuseum().setOpenTo(24);
			for (int y = 5; y < 8; y++)
				persons().addPerson(new Customer(3, y, persons(), map));
			map.getClock().addHour(23 - map.getClock().getHour());
		});
		tickUntil(31, () -> map.getClock().getDay() == 2);
		// On day 2 none of the three remain and no one has arrived.
		assertNull(tick());
	}

	@Test
	void paysTheEntryAtTheTicketMachine() {
		MapScreen map = open(ScenConf.DRINK, ScenConf.FOOD, ScenConf.TOILET);
		gdx(() -> {
			// Building 154 at (3, 22) is the ticket machine, and the entry price is 10.
			build(154, 3, 22);
			map.getPlayer().setEntryPrice(10);
		});
		long money = gdx(() -> map.getPlayer().getMoney());
		Customer c = tick();
		int purse = c.getMoney();
		// A TICKET need of 1000 marks the entry as paid; at that moment the customer stands on the
		// TICKET tile and 10 has moved from its purse to the player.
		tickUntil(20, () -> c.getNeed(PersonNeeds.TICKET) == 1000);
		gdx(() -> {
			assertEquals(1, map.getData().getProps(MapProp.TICKET, c.getGameX(), c.getGameY()));
			assertEquals(money + 10, map.getPlayer().getMoney());
			assertEquals(purse - 10, c.getMoney());
		});
	}

	@Test
	void withoutTicketMachineOrMoneyTheCustomerIsNotifiedAboutAndLeaves() {
		MapScreen map = open(ScenConf.DRINK, ScenConf.FOOD, ScenConf.TOILET);
		Customer c = tick();
		// Without a machine, the notice appears on the second tick and the customer is gone after
		// the third.
		tick();
		assertNotNull(label("can not find a Ticket"));
		tick();
		assertFalse(gdx(() -> here(c)));
		Customer d = gdx(() -> {
			build(154, 3, 22);
			// With a machine but a price of 1000, the new customer is notified that it cannot pay
			// and its LEAVE need is set to 1000.
			map.getPlayer().setEntryPrice(1000);
			Customer n = new Customer(0, 20, persons(), map);
			persons().addPerson(n);
			return n;
		});
		tick();
		assertNotNull(label("can not pay the entry price"));
		assertEquals(1000, gdx(() -> d.getNeed(PersonNeeds.LEAVE)));
	}

	@Test
	void goesToTheToiletForItsSexThenDrinks() {
		MapScreen map = open(ScenConf.MONEY, ScenConf.FOOD);
		gdx(() -> {
			// Building 585 is placed near the street and 198 and 199 on either side of row 20; the
			// drink price is 2.
			build(585, 8, 21);
			build(199, 3, 15);
			build(198, 3, 25);
			map.getData().setP("drink_price", 2);
		});
		long money = gdx(() -> map.getPlayer().getMoney());
		Customer c = tick();
		gdx(() -> {
			// Both needs are raised by 2000, and the toilet is handled first.
			c.addNeed(PersonNeeds.TOILET, 2000);
			c.addNeed(PersonNeeds.DRINK, 2000);
		});
		tickUntil(20, () -> c.getNeed(PersonNeeds.TOILET) < 0);
		// Customers whose isSex is true use the toilet north of row 20, the others the one to the
		// south.
		gdx(() -> assertEquals(c.isSex(), c.getGameY() < 20, "the toilet for " + c.getPersonNameProp()));
		tickUntil(20, () -> c.getNeed(PersonNeeds.DRINK) < 0);
		gdx(() -> {
			// The drink is bought within one tile of (8, 20), and the player earns the drink price
			// of 2.
			assertTrue(Math.abs(c.getGameX() - 8) <= 1 && Math.abs(c.getGameY() - 20) <= 1);
			assertEquals(money + 2, map.getPlayer().getMoney());
		});
	}

	@Test
	void withoutToiletOrVendingMachineTheCustomerIsNotifiedAboutAndLeavesSoon() {
		open(ScenConf.MONEY, ScenConf.FOOD);
		Customer c = tick();
		gdx(() -> {
			// Only the toilet need is raised, so the notice is about the toilet; the second
			// customer reverses both needs to test the vending machine.
			c.addNeed(PersonNeeds.TOILET, 2000);
			c.addNeed(PersonNeeds.DRINK, -2000);
		});
		tick();
		assertNotNull(label("can not find a Toilet"));
		tickUntil(25, () -> !here(c));
		Customer d = gdx(() -> {
			Customer n = new Customer(0, 20, persons(), MapScreen.get());
			persons().addPerson(n);
			n.addNeed(PersonNeeds.TOILET, -2000);
			n.addNeed(PersonNeeds.DRINK, 2000);
			return n;
		});
		tick();
		assertNotNull(label("can not find a Vending Machine"));
		tickUntil(25, () -> !here(d));
	}

	@Test
	void personsWindowListsTheCustomersAndTheFieldWindowAsksOneToLeave() {
		open(NO_NEEDS);
		Customer c = tick();
		// The P key opens the persons window; each customer's button carries the customer as its
		// user object.
		key(Keys.P);
		click(find(Button.class, b -> b.getUserObject() == c));
		assertNotNull(label("Happiness"));
		PersonsWindow w = find(PersonsWindow.class, x -> true);
		gdx(() -> w.remove());
		key(Keys.I);
		clickTile(0, 20);
		assertNotNull(label(c.getPersonName()));
		click(button("Ask the customer to leave"));
		// The leave button sets LEAVE to 1000, and the next tick removes the customer.
		assertEquals(1000, gdx(() -> c.getNeed(PersonNeeds.LEAVE)));
		tick();
		assertFalse(gdx(() -> here(c)));
	}
}
