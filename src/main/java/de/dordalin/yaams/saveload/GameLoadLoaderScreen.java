/*
 * A screen that first stops any running game and puts a loading label on its own stage. Its render
 * draws that label on every frame, and from the second frame on calls load, which reads the save's
 * data file, rebuilds the scenario and map, starts the map thread and switches to the map; any
 * exception sends the player to the main menu instead.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

/**
 * Shows "Loading" for one frame, then builds the saved game and switches to it.
 */
public class GameLoadLoaderScreen implements Screen {

	private Yaams yaams;
	private FileHandle saveGame;
	private Stage stage;
	/**
	 * False until render has run once, so the first frame only draws the label.
	 */
	private boolean drawn;

	public GameLoadLoaderScreen(Yaams yaams, FileHandle saveGame) {
		this.yaams = yaams;
		this.saveGame = saveGame;
		// A game that is running now ends here.
		if (MapScreen.get() != null) {
			MapScreen.get().stop();
		}
		stage = new Stage();
		VisTable t = new VisTable();
		t.setFillParent(true);
		t.add(new VisLabel("Loading " + saveGame.name() + " ..."));
		stage.addActor(t);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		// The check comes before drawn is set, so load can only run once a frame with the label
		// has been drawn.
		if (drawn) {
			load();
		}
		drawn = true;
	}

	/**
	 * Builds the map from the data file, lets the scenario set up its quests, restores the saved
	 * state over them and starts the clock.
	 */
	private void load() {
		try {
			// The game lies beside the chosen file, in a sibling named after it plus "data"; e.g.
			// a save "game1" reads "game1data".
			GameData data = new Json().fromJson(GameData.class, saveGame.sibling(saveGame.name() + "data"));
			BaseScenario scenario = ScenarioManagement.getCampaign((String) data.getP("campaign")).getScenario((String) data.getP("scenario"));
			MapScreen map = new MapScreen(yaams, scenario, data);
			// The scenario first sets the map up as for a new game; only then do the FILE_LOAD
			// event, scenario.load and map.load put the saved state over it.
			scenario.preLoad(map);
			scenario.start(map);
			map.getEvents().perform(MapEventHandlerTyp.FILE_LOAD);
			scenario.load(map);
			map.load();
			// The map's thread is started only after all state is restored, and only then is the
			// screen switched to the map.
			map.getThread().start();
			yaams.switchScreen(map);
		} catch (Exception e) {
			// On any failure the main menu is shown first, then the error is reported.
			yaams.switchScreen(new MainMenuScreen(yaams));
			YConfig.error(e, true);
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
		// True centres the camera in the resized viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
