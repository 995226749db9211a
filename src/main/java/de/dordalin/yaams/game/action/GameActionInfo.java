/*
 * Map action: each click plays the click sound and adds a FieldWindow for the clicked tile to the
 * map screen's stage; nothing here ends the action.
 */
package de.dordalin.yaams.game.action;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;

/**
 * "Info about ...": a click on a field opens its {@link FieldWindow}.
 */
public class GameActionInfo extends BaseGameAction {

	public GameActionInfo() {
		super("info", "Info about ...");
	}

	@Override
	public void performClick(int x, int y, MapScreen map) {
		YSounds.click();
		map.getStage().addActor(new FieldWindow(map, x, y));
	}

	@Override
	public Drawable getIcon() {
		return YIcons.getIconD(YIType.INFOABOUT);
	}

}
