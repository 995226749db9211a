package de.dordalin.yaams.game.action;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Base class for map actions: subclasses handle clicks and supply an icon, and mouseMoved does
 * nothing by default.
 */
public abstract class BaseGameAction {
	protected String type;
	protected String title;

	public BaseGameAction(String type, String title) {
		this.type = type;
		this.title = title;
	}

	/** Triggers if the right place on map is slected. */
	public abstract void performClick(int x, int y, MapScreen map);

	/** While mouse move calls every time. */
	public void mouseMoved(int x, int y, MapScreen map) {

	}

	/**
	 * By default destroy only plays the buzzer and leaves the map untouched.
	 */
	public void destroy(MapScreen map) {
		YSounds.buzzer();
	}

	public abstract Drawable getIcon();

	public String getTitle() {
		return title;
	}
}
