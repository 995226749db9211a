package de.dordalin.yaams.screens.map;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.SaveLoadManagement;
import de.dordalin.yaams.screens.map.thread.YClock;
import de.dordalin.yaams.screens.map.thread.YThread;
import de.dordalin.yaams.ui.actions.QAction;

import java.util.HashMap;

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
	private HashMap<String, String> settings;

	/**
	 * Player
	 */
	private Player player;

	/**
	 * Helper for tileset
	 */
	private YTilesetHelper tilesethelper;

	/**
	 * Keybindings for Desktop - android does not have any
	 */
	private HashMap<Integer, QAction> keyBindings;

	/**
	 * First run
	 */
	private boolean firstRun;

	/**
	 * Doing sth on map? Place fence etc.?
	 */
	private BaseGameAction activeAction;

	public MapScreen(Yaams yaams, BaseScenario scenario) {
		// Set first, so get() already returns this screen while the members below are created.
		mapScreen = this;

		this.scenario = scenario;
		this.yaams = yaams;
		player = new Player(this);
		this.thread = new YThread(this);
		settings = new HashMap<String, String>();
		// Key bindings exist only on desktop. Elsewhere the map stays null, and both keyBindings()
		// and keyDown ignore it.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			this.keyBindings = new HashMap<Integer, QAction>();
		}
		map = new YMapMap(this);
		mapgui = new MapGui(this);

		// Must run after mapgui exists, because the multiplexer uses the gui stage.
		managementInput();

		// A gui scale of 2 gives a camera zoom of 0.5.
		map.setCameraZoom(1 / YSettings.getGuiScale());
		player.init();

		// Created after the map, because its constructor reads the map width and height.
		tilesethelper = new YTilesetHelper(this);

		// stop music
		YStatic.music.stop();
	}

	/**
	 * Just managing input
	 */
	private void managementInput() {
		final InputMultiplexer multiplexer = new InputMultiplexer();

		// MAP INPUT PROCESSOR
		multiplexer.addProcessor(mapgui.getStage());

		// input
		multiplexer.addProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				try {
					// Without an active action the touch is passed on to later processors.
					if (activeAction == null) {
						return false;
					}
					if (button == Input.Buttons.LEFT) {
						// button
						x = screenXToMapX(x);
						y = screenYToMapY(y);
						// if not valid command
						if (!validePosition(x, y)) {
							YSounds.cancel();
							setActiveAction(null);
							return false;
						}
						activeAction.performClick(x, y, MapScreen.this);
						return true;
					}
				} catch (Exception e) {
					YConfig.error(e, false);
				}
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {
				if (keyBindings != null && keyBindings.containsKey(keycode)) {
					keyBindings.get(keycode).perform();
					return true;
				}
				return false;
			};

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				if (activeAction != null) {
					try {
						int x = screenXToMapX(screenX);
						int y = screenYToMapY(screenY);
						if (!validePosition(x, y)) {
							return false;
						}
						activeAction.mouseMoved(x, y, MapScreen.this);
						return true;
					} catch (Exception e) {
						YConfig.error(e, false);
					}
				}
				return false;
			};
		});
		// Platform-specific processors are added last, after the gui and the map.
		yaams.getPlattform().addInputs(this, multiplexer);
		// set input
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Is this px a valid position? (Even if the map dont even contain px).
	 * Rather use "TilesetHelper.isValidePosition" TODO
	 */
	@Deprecated
	public boolean validePosition(int x, int y) {
		return tilesethelper.isValidePosition(x, y);
	}

	/**
	 * Convert click area x (only x ofc, else to accurate hit) to x on map (tile
	 * x, not screen).
	 */
	private int screenXToMapX(int x) {
		// unproject turns screen pixels into world coordinates, and dividing by the tile length
		// gives the tile. For example, world x 70 becomes tile 2.
		final Vector3 touch = new Vector3(x, 0, 0);
		map.getCamera().unproject(touch);
		return (int) touch.x / YTilesetHelper.TILESET_LENGTH;
	}

	/**
	 * Convert click area y (only y ofc, else to accurate hit) to y on map (tile
	 * y, not screen).
	 */
	private int screenYToMapY(int y) {

		final Vector3 touch = new Vector3(0, y, 0);
		map.getCamera().unproject(touch);
		return (int) touch.y / YTilesetHelper.TILESET_LENGTH;
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {

		// Runs only on the first frame of a new game. After load() the whole block is skipped, so
		// firstRound is not called again.
		if (!firstRun) {
			scenario.firstRound(this);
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

	/**
	 * Set placeaction
	 */
	public void setActiveAction(BaseGameAction baseAction) {
		// The previous action is destroyed before it is replaced, and the gui is told about the
		// new one, even when it is null.
		if (activeAction != null) {
			activeAction.destroy(this);
		}
		this.activeAction = baseAction;
		mapgui.setActiveAction(baseAction);
	}

	public boolean hasActiveAction() {
		return activeAction != null ? true : false;
	}

	/**
	 * Get the integer id of the current tile. Only for valide map positions. If
	 * the positions is not valide for the map it returns the id of a valide
	 * position (the x and y will be inverted cant or going outside of map,
	 * eventually throws npe).
	 * <p>
	 * Rather use "getTile" TODO
	 * 
	 */
	@Deprecated
	public int getAreaId(int x, int y) {
		// Row-major index. For example, with a width of 50, (3, 2) gives 103.
		return y * getMap().getWidth() + x;
	}

	/**
	 * Add a keybinding. Upon key event perform action
	 */
	public void keyBindings(int key, QAction action) {
		if (keyBindings != null) {
			// A duplicate key is reported as non-fatal and then overwritten by the new action.
			if (keyBindings.containsKey(key)) {
				YConfig.error(new IllegalArgumentException("Key "
						+ Input.Keys.toString(key) + " already exist."), false);
			}
			keyBindings.put(key, action);
		}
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

	public String getSetting(String key) {
		return settings.get(key);
	}

	public void setSetting(String key, String value) {
		settings.put(key, value);
	}

	public HashMap<String, String> getSettings() {
		return settings;
	}

	public void setSettings(HashMap<String, String> settings) {
		this.settings = settings;
	}

	public HashMap<Integer, de.dordalin.yaams.ui.actions.QAction> getKeyBindings() {
		return keyBindings;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public YTilesetHelper getTilesetHelper() {
		return tilesethelper;
	}

	public YClock getClock() {
		return thread.getClock();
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
