/*
 * Plays the two tutorials through their quest items and checks the tasks window; each item's
 * condition is reached by editing the map or the player directly. tutorial starts a game and
 * closes the opening helper dialogs, read closes one dialog found by its text, and step runs
 * enough quest updates for one real check. The step loops expect item i to be RUNNING, apply setup
 * i, step again and expect FINISH, so the setups must stay in the same order as the scenario's
 * items.
 */
package de.dordalin.yaams.game.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kotcrab.vis.ui.widget.VisDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kotcrab.vis.ui.widget.VisImageTextButton;

import de.dordalin.yaams.GameTest;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.BaseArt.ArtStatus;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.museum.rank.RankMgmt.ERank;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.game.player.Stats.EStats;
import de.dordalin.yaams.game.quest.BaseQuestItem.QuestStatus;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

/** The tasks window and the tutorials. */
public class QuestTest extends GameTest {

	/** A new game of the tutorial, its first helper messages read. */
	public static MapScreen tutorial(String id) throws InterruptedException {
		// The tutorial scenario is looked up inside gdx and then started as a new game.
		MapScreen map = newGame(gdx(() -> ScenarioManagement.getCampaign("tutorial").getScenario(id)));
		// A first quest step is needed before the opening messages exist.
		step(map);
		// tut1 opens with three dialogs and other tutorials with one; read asserts that each label
		// exists, so the texts and their order must match.
		for (String m : id.equals("tut1") ? new String[] { "But before", "First, we have to plan", "Na, just kidding" }
				: new String[] { "At the beginning" })
			read(m);
		return map;
	}

	/** One real quest update (the manager updates every tenth call). */
	static void step(MapScreen map) {
		gdx(() -> {
			// Ten calls of updateLogic, then frame().
			for (int i = 0; i < 10; i++)
				map.getPlayer().getQuests().updateLogic();
		});
		frame();
	}

	static List<BaseQuestItem> items(MapScreen map) {
		// Returns the items of the first quest, which the tutorials use.
		return gdx(() -> map.getPlayer().getQuests().getQuests().get(0).getItems());
	}

	public static Label label(String start) {
		// Matches the start of the text only.
		return find(Label.class, l -> l.getText().toString().startsWith(start));
	}

	/** The dialog that starts with text shows; its first button closes it (after its fade-out, keys reach the game again). */
	static void read(String text) throws InterruptedException {
		Label l = label(text);
		assertNotNull(l, text);
		VisDialog d = gdx(() -> {
			// Walks up the parents from the label until it reaches the VisDialog, so the label has
			// to sit inside such a dialog.
			Actor a = l;
			while (!(a instanceof VisDialog))
				a = a.getParent();
			return (VisDialog) a;
		});
		click(gdx(() -> d.getButtonsTable().getChildren().first()));
		// Waits until the dialog has left the stage; before that, keys do not reach the game.
		waitUntil(() -> gdx(() -> d.getStage() == null), "the dialog to close");
	}

	@Test
	void tasksWindowListsFinishedItemsThenTheCurrentOne() throws Exception {
		MapScreen map = tutorial("tut1");
		// Two street tiles finish the first item, whose message must be read before the T key
		// works.
		gdx(() -> props(map, MapProp.STREET, 2));
		step(map);
		read("Customers can come now");
		key(Input.Keys.T);
		assertNotNull(button("Build the museum"));
		// The tasks window shows the finished item marked "(v)" and the current one, but not the
		// item after it.
		assertNotNull(find(VisImageTextButton.class, b -> b.getText().toString().startsWith("(v) Have 2/2 ")));
		assertNotNull(find(VisImageTextButton.class, b -> b.getText().toString().startsWith("Have 0/15 ")));
		assertNull(find(VisImageTextButton.class, b -> b.getText().toString().startsWith("Have 0/5 ")));
		assertNotNull(label("Customers can come now"));
		assertNotNull(label("Have 0/15 "));
		// Clicking a finished item shows its helper text again.
		click(find(VisImageTextButton.class, b -> b.getText().toString().startsWith("(v) ")));
		assertNotNull(label("First, we have to plan"));
		assertNotNull(label("Message from the helper"));
	}

	@Test
	void basicTutorialPlaysThroughToWin() throws Exception {
		MapScreen map = tutorial("tut1");
		BaseScenario tut = map.getScenario();
		Player p = map.getPlayer();
		// The six setups in item order: 2 streets, 15 foundations, 5 walls, 2 shown pieces, 1
		// ticket tile and 5 customers.
		Runnable[] setup = { () -> props(map, MapProp.STREET, 2), () -> props(map, MapProp.FOUNDATION, 15),
				() -> props(map, MapProp.WALL, 5), () -> {
					List<BaseArt> depot = p.getArtwork().getArts(ArtStatus.DEPOT);
					depot.get(0).buildAt(10, 10);
					depot.get(1).buildAt(12, 10);
				}, () -> props(map, MapProp.TICKET, 1), () -> p.getStats().add(EStats.CUSTOMERCOUNT, 5) };
		// Five follow-up dialogs for the first five items; the last item leads straight to the
		// win.
		String[] next = { "Customers can come now", "Perfect. Now build", "The building is standing", "We are nearly finished",
				"Now open the museum" };
		for (int i = 0; i < setup.length; i++) {
			step(map);
			assertEquals(QuestStatus.RUNNING, items(map).get(i).getStatus());
			gdx(setup[i]::run);
			step(map);
			assertEquals(QuestStatus.FINISH, items(map).get(i).getStatus());
			if (i < next.length)
				read(next[i]);
			// After the third item the depot holds 5 pieces.
			if (i == 2)
				assertEquals(5, (int) gdx(() -> p.getArtwork().getArtsCount(ArtStatus.DEPOT)));
		}
		assertTrue(gdx(tut::isWon));
		// Waits until the music player's current song is the win song.
		waitUntil(() -> "The Succesor".equals(YStatic.music.getActSong()), "the win music");
		assertNotNull(button("Continue"));
		read("Congratulations");
		// Closing the congratulation dialog returns to the main menu.
		waitUntil(() -> gdx(() -> yaams.getScreen() instanceof MainMenuScreen), "the main menu");
	}

	static void props(MapScreen map, MapProp prop, int n) {
		// Adds one of the property on each of n tiles along row 0, from (0, 0) to (n - 1, 0).
		for (int i = 0; i < n; i++)
			map.getData().addProps(prop, i, 0, 1);
	}

	@Test
	void advancedTutorialStepsFinish() throws Exception {
		MapScreen map = tutorial("tut2");
		BaseScenario tut = map.getScenario();
		Player p = map.getPlayer();
		// The tut2 setups: a street, a ticket tile and 5 pieces shown two tiles apart, each taken
		// as the depot's first piece.
		Runnable[] setup = { () -> {
			props(map, MapProp.STREET, 1);
			props(map, MapProp.TICKET, 1);
			for (int i = 0; i < 5; i++)
				p.getArtwork().getArts(ArtStatus.DEPOT).get(0).buildAt(10 + 2 * i, 10);
		}, () -> {
			// Tiles 198 and 199, then 585, are set directly with setBuildTile instead of being
			// built.
			map.getData().setBuildTile(198, 5, 5);
			map.getData().setBuildTile(199, 6, 5);
		}, () -> map.getData().setBuildTile(585, 7, 5), () -> p.getRang().getRank(ERank.JOY).setLevel(4),
				() -> p.getRang().getRank(ERank.ART).setLevel(2), () -> p.getFundings().get().get(0).setActive(true) };
		for (int i = 0; i < setup.length; i++) {
			step(map);
			assertEquals(QuestStatus.RUNNING, items(map).get(i).getStatus());
			gdx(setup[i]::run);
			step(map);
			assertEquals(QuestStatus.FINISH, items(map).get(i).getStatus(), "step " + i);
		}
		assertTrue(gdx(tut::isWon));
	}
}
