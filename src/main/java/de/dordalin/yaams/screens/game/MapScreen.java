package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.game.build.BuildGameAction;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.saveload.SaveLoadManagement;
import de.dordalin.yaams.screens.game.events.MapEventHandler;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;
import de.dordalin.yaams.screens.game.map.YMapMap;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.screens.game.thread.YClock;
import de.dordalin.yaams.screens.game.thread.YThread;

public class MapScreen implements Screen, IScreen {

	/**
	 * Only damn singleton for the clock. (If i set the clock as static, i have
	 * to add a hell lot null checks so why not just make the screen as static
	 * as well). <br>
	 * <br>
	 * Set this in constructor.
	 */
	private static MapScreen mapScreen;

	/**
	 * Where the logic update is in
	 */
	private YThread thread;

	/**
	 * Root class / first Screen
	 */
	private Yaams yaams;

	/**
	 * Scenario data
	 */
	private BaseScenario scenario;

	/**
	 * The current active map screen
	 */
	private YMapMap map;

	/**
	 * The gui, like every gui is seperated from the map and just overlay it
	 */
	private MapGui mapgui;

	/**
	 * Settings, like flags from quests and everything else you want to tidy in
	 * a savegame - Only for <b>permanent</b> settings, do normal variables for
	 * normal settings e.g. "fruits.raspberry=true", "fruits.peel.raspberry"
	 * (Keep in mind that e.g. "fruitpeel", "crate" and "barrel" inherit object)
	 * (just give it the same variable). Dont use e.g. "done" or "shop" since it
	 * is not clear how much builder you have etc.
	 * <p>
	 * Don't do string addition but just put in several addition variables
	 * <p>
	 * For e.g. discoveries use "d.fruit.raspberry" etc.
	 */
	private ScenarioSettings settings;

	/**
	 * Everything a savegame holds
	 */
	private GameData data;

	/**
	 * Events of this map
	 */
	private MapEventHandler events;

	/**
	 * Player
	 */
	private Player player;

	/**
	 * Helper for tileset
	 */
	private YTilesetHelper tilesethelper;

	/**
	 * Input of the map: actions and key bindings
	 */
	private MapInputs inputs;

	/**
	 * First run
	 */
	private boolean firstRun;

	public MapScreen(Yaams yaams, BaseScenario scenario) {
		this(yaams, scenario, null);
	}

	/**
	 * @param data the loaded game, null for a new game
	 */
	public MapScreen(Yaams yaams, BaseScenario scenario, GameData data) {
		// Set first, so get() already returns this screen while the members below are created.
		mapScreen = this;

		this.scenario = scenario;
		this.yaams = yaams;
		// A new game starts with the scenario's base data.
		if (data == null) {
			data = new GameData();
			data.getValues().putAll(scenario.getBaseData());
		}
		this.data = data;
		this.events = new MapEventHandler();
		this.settings = new ScenarioSettings();
		player = new Player(this);
		this.thread = new YThread(this);
		// After the clock is loaded, the buildings under construction go on.
		events.register(MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] objects) {
				BuildGameAction.resumeConstructions(MapScreen.this);
				return false;
			}
		});
		map = new YMapMap(this);
		data.init(map.getWidth(), map.getHeight());
		inputs = new MapInputs(this);
		mapgui = new MapGui(this);

		// Must run after mapgui exists, because the multiplexer uses the gui stage.
		managementInput();

		// A gui scale of 2 (64 px) gives a camera zoom of 0.5.
		map.setCameraZoom(32f / YSettings.getGuiScale());
		player.init();

		// Created after the map, because its constructor reads the map width and height.
		tilesethelper = new YTilesetHelper(this);
		data.restoreTiles();

		// stop music, the game's playlist follows
		YStatic.music.stop();
		YMusic.startInGameMusic();
	}

	/**
	 * Just managing input
	 */
	private void managementInput() {
		final InputMultiplexer multiplexer = new InputMultiplexer();

		// MAP INPUT PROCESSOR
		multiplexer.addProcessor(mapgui.getStage());

		// input
		multiplexer.addProcessor(inputs);
		// Platform-specific processors are added last, after the gui and the map.
		yaams.getPlattform().addInputs(this, multiplexer);
		// set input
		Gdx.input.setInputProcessor(multiplexer);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {

		// Runs only on the first frame of a new game. After load() the whole block is skipped, so
		// start is not called again.
		if (!firstRun) {
			scenario.start(this);
			thread.start();
			firstRun = true;
		}

		Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// set view to camera
		map.render(delta);

		mapgui.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		mapgui.resize(width, height);
		map.resize(width, height);
	}

	@Override
	public void pause() {
		// Every pause writes the game to the "temp" save.
		SaveLoadManagement.save("temp", this, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		map.dispose();
		mapgui.dispose();
	}

	public YMapMap getMap() {
		return map;
	}

	public MapGui getMapgui() {
		return mapgui;
	}

	public Yaams getYaams() {
		return this.yaams;
	}

	public BaseScenario getScenario() {
		return scenario;
	}

	public void load() {
		this.firstRun = true;
	}

	@Override
	public Stage getStage() {
		return mapgui.getStage();
	}

	public ScenarioSettings getSettings() {
		return settings;
	}

	public GameData getData() {
		return data;
	}

	public MapEventHandler getEvents() {
		return events;
	}

	public MapInputs getInputs() {
		return inputs;
	}

	public Player getPlayer() {
		return player;
	}

	public YTilesetHelper getTilesetHelper() {
		return tilesethelper;
	}

	public YClock getClock() {
		return thread.getClock();
	}

	public YThread getThread() {
		return thread;
	}

	/**
	 * To get the screen anywhere, it should NEVER happen that you use this but
	 * never set the screen so dont be to scared about a null pointer here.
	 */
	public static MapScreen get() {
		return mapScreen;
	}

	/**
	 * The screen changes, stop the thread.
	 */
	public void stop() {
		thread.stop();
	}

	/**
	 * The thread finished, the screen is really away. Finish cleanup.
	 */
	public static void finishAfterStop() {
		// Only after this does get() return null.
		mapScreen = null;
	}

}
