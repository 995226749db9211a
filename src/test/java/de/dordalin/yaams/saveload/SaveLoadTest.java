/*
 * Exercises saving and loading through the main menu dialogs and through SaveLoadManagement
 * directly. A save named n is two local files: saves/n, a text holding the version, campaign and
 * scenario, and saves/ndata, the GameData JSON, which data reads back to check what was written.
 * Each test starts and ends on the main menu with the three test names deleted, so files from one
 * test never reach the next. loaded waits for a MapScreen other than the previous one, because
 * loading replaces the screen.
 */
package de.dordalin.yaams.saveload;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.widget.VisImageTextButton;
import com.kotcrab.vis.ui.widget.VisTextField;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.BaseArt.ArtStatus;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildGameAction;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.game.player.Stats.EStats;
import de.dordalin.yaams.game.quest.BaseQuest;
import de.dordalin.yaams.game.quest.BaseQuestItem.QuestStatus;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

/** Save and load. */
class SaveLoadTest extends GameTest {

	/**
	 * "temp" is the autosave name written on pause, so it is deleted along with the other test
	 * names.
	 */
	static final String[] NAMES = { "t-one", "t-2.0", "temp" };

	@BeforeEach
	@AfterEach
	void mainMenuWithoutSaves() {
		toMainMenu();
		gdx(() -> {
			for (String n : NAMES)
				SaveLoadManagement.delete(n);
		});
	}

	static void toMainMenu() {
		gdx(() -> {
			// A running MapScreen is stopped before the main menu replaces it.
			if (yaams.getScreen() instanceof MapScreen)
				((MapScreen) yaams.getScreen()).stop();
			yaams.switchScreen(new MainMenuScreen(yaams));
		});
	}

	static BaseScenario scenario(String camp, String id) {
		return gdx(() -> ScenarioManagement.getCampaign(camp).getScenario(id));
	}

	static FileHandle save(String name) {
		return Gdx.files.local("saves/" + name);
	}

	static GameData data(String name) {
		// The data file is the save name with "data" appended, parsed as GameData.
		return gdx(() -> new Json().fromJson(GameData.class, save(name + "data")));
	}

	static Label label(String text) {
		return find(Label.class, l -> l.getText().toString().startsWith(text));
	}

	static VisImageTextButton entry(String name) {
		return find(VisImageTextButton.class, b -> name.equals(b.getText().toString()));
	}

	/** Types the name into the save dialog and presses OK. */
	static void typeName(String name) throws Exception {
		// When the name already exists, a confirm dialog follows the name dialog; the caller
		// answers it.
		click(button("Save game"));
		VisTextField f = find(VisTextField.class, x -> true);
		gdx(() -> f.setText(name));
		click(button("Ok"));
		waitUntil(() -> find(Dialogs.InputDialog.class, d -> true) == null, "the name dialog to close");
	}

	static MapScreen loaded(MapScreen before) throws Exception {
		waitUntil(() -> gdx(() -> yaams.getScreen() instanceof MapScreen && yaams.getScreen() != before), "the loaded game");
		return gdx(() -> (MapScreen) yaams.getScreen());
	}

	@Test
	void saveUnderATypedNameRefusesAnEmptyOneAndAsksBeforeOverwriting() throws Exception {
		MapScreen map = newGame(scenario("single", "endlessgame"));
		gdx(() -> map.getMapgui().openMainMenu());
		click(button("Save"));
		// A blank name shows a message and writes no file.
		typeName(" ");
		assertNotNull(label("Please enter a name"));
		assertFalse(save(" ").exists());
		click(button("Ok"));
		waitUntil(() -> label("Please enter a name") == null, "the message to close");

		typeName("t-one");
		assertTrue(save("t-one").exists() && save("t-onedata").exists());
		// Selecting an entry shows its scenario name and the file's date, formatted by the
		// platform.
		click(entry("t-one"));
		assertNotNull(label("Endless game"));
		assertNotNull(label(gdx(() -> yaams.getPlattform().formatDate(save("t-one").lastModified()))));

		long money = gdx(() -> map.getPlayer().getMoney());
		gdx(() -> map.getPlayer().addMoney(500));
		typeName("t-one");
		click(button("Cancel"));
		waitUntil(() -> find(Dialogs.ConfirmDialog.class, d -> true) == null, "the question to close");
		// The saved money is read through Number, so any numeric type the JSON gives compares as a
		// long; Cancel left the old 500-less amount.
		assertEquals(money, ((Number) data("t-one").getP("player.money")).longValue());
		typeName("t-one");
		click(button("Overwrite"));
		assertEquals(money + 500, ((Number) data("t-one").getP("player.money")).longValue());
	}

	@Test
	void aRoundTripRestoresTheGameAndItsClockRuns() throws Exception {
		MapScreen map = newGame(scenario("tutorial", "tut1"));
		BaseArt[] art = new BaseArt[2];
		gdx(() -> {
			Player p = map.getPlayer();
			// Each change below is checked again after the load, including 30 hours on the clock
			// and a ticket area spread from (3, 4).
			map.getClock().addHour(30);
			p.addMoney(-1234);
			p.setEntryPrice(7);
			p.getMuseum().setName("Saved Museum");
			p.getMuseum().setOpenFrom(8);
			p.getMuseum().setOpenTo(18);
			map.getData().setBuildTile(154, 3, 4);
			map.getData().addPropsRekursive(MapProp.TICKET, 3, 4, 2, false);
			int room = p.getRooms().createRoom(RoomTyp.DEPOT, 6, 6).getId();
			map.getData().addProps(MapProp.ROOMID, 6, 6, room);
			map.getMap().setRoomTile(3, 6, 6);
			for (int i = 0; i < 2; i++)
				p.getArtwork().addArt(art[i] = p.getArtwork().generateArt(), ArtStatus.DEPOT);
			art[1].buildAt(10, 10);
			p.getRang().getRanks().get(1).setLevel(2);
			p.getStats().add(EStats.CUSTOMERCOUNT, 3);
			BaseQuest q = p.getQuests().getQuests().get(0);
			q.setStatus(QuestStatus.RUNNING);
			q.getItems().get(0).setStatus(QuestStatus.FINISH);
			q.getItems().get(1).setStatus(QuestStatus.RUNNING);
			p.getFundings().get().get(2).setActive(true);
			for (BuildConfig b : YStatic.buildings.get(BuildCat.BASE))
				if (b.getId() == 11)
					new BuildGameAction(b, map).performClick(0, 5, map); // a street under construction
			SaveLoadManagement.save("t-2.0", map, false); // a dot in the name: its data file is "t-2.0data"
		});
		// Money, time and the first piece for sale are taken after saving, as the values the load
		// must restore.
		long time = gdx(() -> map.getClock().getTimeStamp()), money = gdx(() -> map.getPlayer().getMoney());
		String forSale = gdx(() -> map.getPlayer().getArtwork().getAvaible().get(0).getName());
		toMainMenu();

		click(button("Load"));
		// The data file is not offered as a save of its own.
		assertNull(entry("t-2.0data"));
		click(entry("t-2.0"));
		click(button("Load game"));
		MapScreen l = loaded(map);
		gdx(() -> {
			Player p = l.getPlayer();
			assertEquals(time, l.getClock().getTimeStamp());
			assertEquals(money, p.getMoney());
			assertEquals(7, p.getEntryPrice());
			assertEquals("Saved Museum", p.getMuseum().getName());
			assertEquals(8, p.getMuseum().getOpenFrom());
			assertEquals(18, p.getMuseum().getOpenTo());
			assertEquals(154, l.getMap().getBuildTile(3, 4));
			assertEquals(1, l.getData().getProps(MapProp.TICKET, 4, 4));
			assertEquals(RoomTyp.DEPOT, p.getRooms().getRoomAt(6, 6).getTyp());
			assertEquals(3, l.getMap().getRoomTile(6, 6));
			assertEquals(art[0].getName(), p.getArtwork().getOwnedInDepot().get(0).getName());
			assertEquals(forSale, p.getArtwork().getAvaible().get(0).getName());
			BaseArt shown = p.getArtwork().getArtAt(10, 10);
			assertEquals(art[1].getName(), shown.getName());
			assertEquals(ArtStatus.DISPLAYED, shown.getStatus());
			assertEquals(art[1].getTId(), l.getData().getArtTile(10, 10));
			// The piece shown at (10, 10) can also be seen from (11, 10).
			assertTrue(p.getArtwork().getVisibleArtAt(11, 10).iterator().hasNext());
			assertEquals(2, p.getRang().getRanks().get(1).getLevel());
			assertEquals(3, p.getStats().get(EStats.CUSTOMERCOUNT));
			BaseQuest q = p.getQuests().getQuests().get(0);
			assertEquals(QuestStatus.FINISH, q.getItems().get(0).getStatus());
			assertEquals(QuestStatus.RUNNING, q.getItems().get(1).getStatus());
			assertTrue(p.getFundings().get().get(2).isActive());
			assertFalse(p.getFundings().get().get(0).isActive());
			// A fast clock must pass the saved time, and 180 more ticks finish the street, which
			// then shows floor tile 11.
			l.getClock().setTimeSpeed(50);
		});
		waitUntil(() -> gdx(() -> l.getClock().getTimeStamp()) > time, "the clock");
		gdx(() -> {
			for (int i = 0; i < 180; i++)
				l.getClock().tick();
			assertEquals(11, l.getData().getFloorTile(0, 5), "the street under construction is finished");
		});
	}

	@Test
	void unknownCampaignScenarioOrVersionAndMissingFilesAreRefused() {
		MapScreen map = newGame(scenario("single", "endlessgame"));
		gdx(() -> SaveLoadManagement.save("t-one", map, false));
		String info = save("t-one").readString();
		// Each case writes the original text with one value replaced, so every load fails for a
		// single reason: version, campaign or scenario.
		String[][] cases = { { "0.1", "0.2", "Can not load game: It was saved with version 0.2. You are using version 0.1." },
				{ "single", "nocamp", "Can not load game: The campaign nocamp not exist." },
				{ "endlessgame", "noscen", "Can not load game: The scenario noscen not exist." } };
		for (String[] c : cases) {
			save("t-one").writeString(info.replace(c[0], c[1]), false);
			assertFalse(gdx(() -> SaveLoadManagement.load(save("t-one"), yaams, map.getStage())));
			assertNotNull(label(c[2]), c[2]);
			click(button("Ok"));
		}
		// A missing text file and a missing data file give different messages, and the current
		// game stays on screen.
		assertFalse(gdx(() -> SaveLoadManagement.load(save("t-none"), yaams, map.getStage())));
		assertNotNull(label("Can not load game: No save file exist."));
		click(button("Ok"));
		save("t-onedata").delete();
		assertFalse(gdx(() -> SaveLoadManagement.load(save("t-one"), yaams, map.getStage())));
		assertNotNull(label("Can not load game: No save game exist."));
		assertSame(map, gdx(() -> yaams.getScreen()));
	}

	@Test
	void deleteRemovesTheSaveAndItsData() {
		MapScreen map = newGame(scenario("single", "endlessgame"));
		gdx(() -> SaveLoadManagement.save("t-one", map, false));
		toMainMenu();
		click(button("Load"));
		click(entry("t-one"));
		click(button("Delete"));
		assertFalse(save("t-one").exists() || save("t-onedata").exists());
		assertNull(entry("t-one"));
		// With no save left selected, both Delete and Load game are disabled.
		assertTrue(button("Delete").isDisabled() && button("Load game").isDisabled());
	}

	@Test
	void pauseWritesTheHiddenAutosaveThatOnlyTheLoadTabOffers() throws Exception {
		MapScreen map = newGame(scenario("single", "endlessgame"));
		// Pausing writes the "temp" save, marked hidden; the Save tab leaves it out, but the Load
		// tab lists it and loads its scenario.
		gdx(() -> yaams.pause());
		assertTrue(SaveLoadManagement.loadConfig("temp").isHidden());
		gdx(() -> map.getMapgui().openMainMenu());
		click(button("Save"));
		assertNull(entry("temp"));
		click(button("Load"));
		click(entry("temp"));
		click(button("Load game"));
		assertEquals("endlessgame", loaded(map).getScenario().getId());
	}
}
