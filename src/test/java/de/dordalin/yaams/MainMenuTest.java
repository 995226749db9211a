/*
 * Drives the main menu through real clicks on the shared headless game and checks what each button
 * leads to: the New game scenario list, options that survive a restart, the About and Feedback
 * dialogs, the Load window and Exit. Every test starts on a fresh MainMenuScreen. Because all
 * tests share one game, tests that change shared state (won scenarios, debug mode, preferences,
 * feedback.txt, Gdx.audio, Gdx.app) put it back in finally blocks.
 */
package de.dordalin.yaams;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisSlider;
import com.kotcrab.vis.ui.widget.VisValidatableTextField;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPane;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.saveload.LoadTab;
import de.dordalin.yaams.saveload.SaveLoadWindow;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.YTabWindow;

/** The main menu's buttons. */
class MainMenuTest extends GameTest {

	@BeforeEach
	void mainMenu() {
		// Runs on the game thread; a map left by an earlier test is stopped before the menu
		// replaces it.
		gdx(() -> {
			if (yaams.getScreen() instanceof MapScreen)
				((MapScreen) yaams.getScreen()).stop();
			yaams.switchScreen(new MainMenuScreen(yaams));
		});
	}

	static Label label(String text) {
		return find(Label.class, l -> text.equals(l.getText().toString()));
	}

	/** The widget in the row of the label. */
	static <T extends Actor> T rowOf(String text, Class<T> type) {
		Label l = label(text);
		// Takes the label's next sibling in its parent, so it relies on the widget being added
		// directly after its label; the identity search (true) finds that exact label. For
		// example, the "Music" label yields the music slider.
		return gdx(() -> type.cast(l.getParent().getChildren().get(l.getParent().getChildren().indexOf(l, true) + 1)));
	}

	@Test
	void newGameListsTheScenariosShowsTheDescriptionAndStarts() {
		click(button("New game"));
		assertNotNull(label("Single Scenario"));
		assertNotNull(label("Endless game"));
		assertNotNull(label("Tutorial"));
		assertNotNull(label("Basic Tutorial"));
		assertNull(label("Advanced Tutorial"), "locked until the basic tutorial is won");
		assertNull(label("test1"), "debug only");

		// Winning tut1 and enabling debug mode change the list only once ScenarioManagement.init()
		// rebuilds it, and the menu is rebuilt so New game reads the new state; the finally block
		// undoes all three for later tests.
		try {
			gdx(() -> {
				ScenarioManagement.getCampaign("tutorial").getScenario("tut1").setWon();
				YSettings.setDebug(true);
				ScenarioManagement.init();
			});
			mainMenu();
			click(button("New game"));
			assertNotNull(label("(x) Basic Tutorial"));
			assertNotNull(label("Advanced Tutorial"));
			assertNotNull(label("test1"));
		} finally {
			gdx(() -> {
				// Removing this preference key is how the won flag is cleared again.
				YSettings.getPref().remove("scen.tutorial.tut1");
				YSettings.setDebug(false);
				ScenarioManagement.init();
			});
			mainMenu();
		}

		click(button("New game"));
		// Start stays disabled until a scenario is chosen.
		assertTrue(button("Start").isDisabled());
		click(label("Endless game"));
		String desc = gdx(() -> ScenarioManagement.getCampaign("single").getScenario("endlessgame").getDesc());
		assertNotNull(label(desc));
		click(button("Start"));
		MapScreen map = gdx(() -> (MapScreen) yaams.getScreen());
		assertEquals("endlessgame", map.getScenario().getId());
	}

	@Test
	void optionsAreKeptAfterARestart() throws Exception {
		click(button("Options"));
		VisSlider music = rowOf("Music", VisSlider.class), sound = rowOf("Sound", VisSlider.class);
		// The menu music must already be playing before the spy is installed.
		waitUntil(() -> "Our Tragic Kingdom".equals(YStatic.music.getActSong()), "the menu music");
		Audio audio = Gdx.audio;
		// The Mockito spy replaces Gdx.audio only for this block so newMusic calls can be
		// verified; finally restores the real one.
		Gdx.audio = spy(audio);
		try {
			// The music is set to 0 in one game-thread step and to 0.2 in a later one, so the
			// verify below expects the song to be started anew within three seconds.
			gdx(() -> music.setValue(0));
			gdx(() -> {
				music.setValue(0.2f);
				sound.setValue(0.35f);
			});
			verify(Gdx.audio, timeout(3000).description("the song starts again")).newMusic(any());
		} finally {
			Gdx.audio = audio;
		}
		// The old flag is kept so the click can flip it and the test can set it back afterwards.
		boolean bigger = gdx(() -> YSettings.isBiggerGui());
		click(find(VisCheckBox.class, c -> c.getText().toString().startsWith("Bigger GUI")));
		click(button("OK"));

		gdx(() -> {
			// A restart reads the preferences file again.
			HeadlessPreferences restarted = new HeadlessPreferences("museum", ".prefs/");
			assertEquals(0.2f, restarted.getFloat("musicvolume"), 1e-4);
			assertEquals(0.35f, restarted.getFloat("soundvolume"), 1e-4);
			assertEquals(!bigger, restarted.getBoolean("biggergui"));
			// Comparing the whole map requires every in-memory setting to be on disk as well.
			assertEquals(YSettings.getPref().get(), restarted.get());
			// Restores the flag and saves it, so later tests start with the old preference.
			YSettings.setBiggerGui(bigger);
			YSettings.save();
		});
	}

	@Test
	void aboutShowsTitleAndVersionAndFeedbackIsAppended() throws Exception {
		click(button("About"));
		YMessageDialog about = find(YMessageDialog.class, d -> true);
		assertEquals("Museum", about.getTitleLabel().getText().toString());
		assertNotNull(find(Label.class, l -> l.getText().toString().contains("Version 0.1")));
		click(button("OK"));
		waitUntil(() -> find(YMessageDialog.class, d -> true) == null, "the about dialog to close");

		FileHandle file = Gdx.files.local("feedback.txt");
		// Any existing content is kept, so only the newly appended text is checked and the file
		// can be restored.
		String before = file.exists() ? file.readString("UTF-8") : null;
		try {
			click(button("Feedback"));
			VisValidatableTextField field = find(VisValidatableTextField.class, f -> true);
			TextButton ok = button("Ok");
			assertTrue(ok.isDisabled(), "an empty text is refused");
			gdx(() -> {
				// Typing goes through the stage's keyTyped while the field has keyboard focus, as
				// a real keyboard would.
				field.getStage().setKeyboardFocus(field);
				for (char c : "Nice museum".toCharArray())
					field.getStage().keyTyped(c);
			});
			assertFalse(ok.isDisabled());
			click(ok);
			String added = file.readString("UTF-8").substring(before == null ? 0 : before.length());
			// The appended line needs at least one character, then "0.1", anything, then ": Nice
			// museum" and a newline.
			assertTrue(added.matches(".+0\\.1.*: Nice museum\n"), added);
			assertNotNull(find(Label.class, l -> l.getText().toString().startsWith("Thank you")));
		} finally {
			if (before == null)
				file.delete();
			else
				file.writeString(before, false, "UTF-8");
		}
	}

	@Test
	void loadOpensTheLoadTabAndExitEnds() throws Exception {
		click(button("Load"));
		assertTrue(activeTab(find(SaveLoadWindow.class, w -> true)) instanceof LoadTab);

		newGame(gdx(() -> ScenarioManagement.getCampaign("single").getScenario("endlessgame")));
		// Opens the in-game menu, whose Load button is the one clicked next.
		gdx(() -> MapScreen.get().getMapgui().openMainMenu());
		click(button("Load"));
		SaveLoadWindow inGame = find(SaveLoadWindow.class, w -> true);
		assertTrue(activeTab(inGame) instanceof LoadTab, "the save tab comes first in game");
		mainMenu();

		TextButton exit = button("Exit");
		// Gdx.app is swapped for a mock only inside the game-thread step, so exit() is recorded
		// instead of ending the shared game; firing a ChangeEvent triggers the button without a
		// click.
		Application app = Gdx.app, watched = mock(Application.class);
		gdx(() -> {
			Gdx.app = watched;
			try {
				exit.fire(new ChangeEvent());
			} finally {
				Gdx.app = app;
			}
		});
		verify(watched).exit();
	}

	static Object activeTab(YTabWindow w) throws Exception {
		// tabbedPane is read by reflection, with the read itself done on the game thread.
		java.lang.reflect.Field f = YTabWindow.class.getDeclaredField("tabbedPane");
		f.setAccessible(true);
		return gdx(() -> ((TabbedPane) f.get(w)).getActiveTab());
	}
}
