/*
 * Starts the game and then passes control to the screens. create fills the shared slots in YStatic
 * and queues every asset in one of the two asset managers, then builds a small loading stage.
 * While that stage exists, render advances both managers each frame and draws the loading
 * percentage. Once both are done it disposes the stage and opens the main menu, and from then on
 * render only hands over to the current screen.
 */
package de.dordalin.yaams.base;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YIcons;

/**
 * The game: loads the assets, then shows the main menu.
 */
public class Yaams extends Game {

	private IPlattform plattform;

	/**
	 * Shown while the assets load; null afterwards.
	 */
	private Stage loading;
	private VisLabel loadingLabel;

	public Yaams(IPlattform plattform) {
		this.plattform = plattform;
	}

	@Override
	public void create() {
		// Runs before VisUI and the assets, so the platform can set the log level and the display
		// mode first.
		plattform.startUpCode();
		VisUI.load();
		YStatic.gameAssets = new AssetManager();
		YStatic.systemAssets = new AssetManager();
		YStatic.music = new YMusic();
		ScenarioManagement.init();
		YStatic.buildings = new BuildManagement();

		YIcons.loadIconsS();
		YIcons.loadIcons();
		// Only queues each mp3; the actual loading happens in render through update().
		for (FileHandle sound : Gdx.files.internal("system/sound").list(".mp3")) {
			YStatic.systemAssets.load("system/sound/" + sound.name(), Sound.class);
		}
		// With the normal gui both folders are "system", so the same three paths are queued twice.
		for (String folder : new String[] { "system", YSettings.getGuiScaleFolder() }) {
			for (String tileset : new String[] { "tileset", "overlay", "art" }) {
				YStatic.gameAssets.load(folder + "/tileset/" + tileset + ".png", Texture.class);
			}
		}
		YStatic.gameAssets.load(YSettings.getGuiScaleFolder() + "/icons/verlauf.png", Texture.class);
		YStatic.gameAssets.load(YSettings.getGuiScaleFolder() + "/icons/verlaufB.png", Texture.class);
		// Bounds are inclusive: 135 character textures (0 to 134) and, below, 11 emotion textures
		// (0 to 10).
		for (int i = 0; i <= 134; i++) {
			YStatic.gameAssets.load("system/character/" + i + ".png", Texture.class);
		}
		for (int i = 0; i <= 10; i++) {
			YStatic.gameAssets.load("system/emotion/" + i + ".png", Texture.class);
		}
		YStatic.gameAssets.load("system/person/black.png", Texture.class);
		YStatic.gameAssets.load("system/icons/bright-explosion.png", Texture.class);

		loading = new Stage();
		loadingLabel = new VisLabel();
		loadingLabel.setPosition(20, 20);
		loading.addActor(loadingLabel);
	}

	@Override
	public void render() {
		if (loading != null) {
			// Both managers load a bit each frame; the menu follows when both are done.
			boolean done = YStatic.systemAssets.update() & YStatic.gameAssets.update();
			if (done) {
				loading.dispose();
				// Cleared so that every later frame skips this block and goes to super.render().
				loading = null;
				setScreen(new MainMenuScreen(this));
				return;
			}
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Only the game manager's progress is shown; for example, 0.427 becomes "Loading 42%".
			loadingLabel.setText("Loading " + (int) (YStatic.gameAssets.getProgress() * 100) + "%");
			loading.act();
			loading.draw();
			return;
		}
		super.render();
	}

	public IPlattform getPlattform() {
		return plattform;
	}

	/**
	 * Hides and disposes the old screen and shows the new one.
	 */
	public void switchScreen(Screen screen) {
		Screen old = getScreen();
		// setScreen hides the old screen first, so it is disposed only after it has been hidden.
		setScreen(screen);
		if (old != null) {
			old.dispose();
		}
	}
}
