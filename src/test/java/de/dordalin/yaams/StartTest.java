/*
 * Checks that the game, straight after starting, shows the main menu and plays the menu song.
 */
package de.dordalin.yaams;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

@Order(1) // first, while the game still shows what it started with
class StartTest extends GameTest {

	@Test
	void startShowsMainMenuAndPlaysMenuMusic() throws Exception {
		assertTrue(gdx(() -> yaams.getScreen() instanceof MainMenuScreen));
		// The song is polled rather than checked once, since it may start after the menu shows.
		waitUntil(() -> "Our Tragic Kingdom".equals(YStatic.music.getActSong()), "the main menu music");
	}
}
