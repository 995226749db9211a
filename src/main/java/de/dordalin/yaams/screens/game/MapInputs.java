package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.ui.YChangeListener;

import java.util.HashMap;

/**
 * Input of the map: the active action and the key bindings.
 */
public class MapInputs extends InputAdapter {

	private MapScreen mapScreen;

	/**
	 * Keybindings for Desktop - android does not have any
	 */
	private HashMap<Integer, YChangeListener> keyBindings;

	/**
	 * Doing sth on map? Place fence etc.?
	 */
	private BaseGameAction activeAction;

	public MapInputs(MapScreen mapScreen) {
		this.mapScreen = mapScreen;
		// Key bindings exist only on desktop. Elsewhere the map stays null, and both keyBindings()
		// and keyDown ignore it.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			this.keyBindings = new HashMap<Integer, YChangeListener>();
		}
	}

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
				activeAction.performClick(x, y, mapScreen);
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
			keyBindings.get(keycode).changed(null, null);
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
				activeAction.mouseMoved(x, y, mapScreen);
				return true;
			} catch (Exception e) {
				YConfig.error(e, false);
			}
		}
		return false;
	};

	/**
	 * Is this px a valid position? (Even if the map dont even contain px).
	 * Rather use "TilesetHelper.isValidePosition" TODO
	 */
	@Deprecated
	public boolean validePosition(int x, int y) {
		return mapScreen.getTilesetHelper().isValidePosition(x, y);
	}

	/**
	 * Convert click area x (only x ofc, else to accurate hit) to x on map (tile
	 * x, not screen).
	 */
	private int screenXToMapX(int x) {
		// unproject turns screen pixels into world coordinates, and dividing by the tile length
		// gives the tile. For example, world x 70 becomes tile 2.
		final Vector3 touch = new Vector3(x, 0, 0);
		mapScreen.getMap().getCamera().unproject(touch);
		return (int) touch.x / YTilesetHelper.TILESET_LENGTH;
	}

	/**
	 * Convert click area y (only y ofc, else to accurate hit) to y on map (tile
	 * y, not screen).
	 */
	private int screenYToMapY(int y) {

		final Vector3 touch = new Vector3(0, y, 0);
		mapScreen.getMap().getCamera().unproject(touch);
		return (int) touch.y / YTilesetHelper.TILESET_LENGTH;
	}

	/**
	 * Set placeaction
	 */
	public void setActiveAction(BaseGameAction baseAction) {
		// The previous action is destroyed before it is replaced, and the gui is told about the
		// new one, even when it is null.
		if (activeAction != null) {
			activeAction.destroy(mapScreen);
		}
		this.activeAction = baseAction;
		mapScreen.getMapgui().setActiveAction(baseAction);
	}

	public BaseGameAction getActiveAction() {
		return activeAction;
	}

	public boolean hasActiveAction() {
		return activeAction != null ? true : false;
	}

	/**
	 * Add a keybinding. Upon key event perform action
	 */
	public void keyBindings(int key, YChangeListener action) {
		if (keyBindings != null) {
			// A duplicate key is reported as non-fatal and then overwritten by the new action.
			if (keyBindings.containsKey(key)) {
				YConfig.error(new IllegalArgumentException("Key "
						+ Input.Keys.toString(key) + " already exist."), false);
			}
			keyBindings.put(key, action);
		}
	}
}
