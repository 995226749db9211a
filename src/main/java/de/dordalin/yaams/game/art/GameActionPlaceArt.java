/*
 * Lets the player place one BaseArt. Its icon becomes a tinted map cursor that follows the mouse
 * tile and turns greenish or reddish depending on checkField, while the info bar shows the art's
 * message. A click on a valid tile builds the art there and clears the active action. destroy
 * removes the cursor and clears the info.
 */
package de.dordalin.yaams.game.art;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;

/**
 * Places one artwork from the depot on the map; a valid click ends the action.
 */
public class GameActionPlaceArt extends BaseGameAction {

	protected BaseArt art;

	protected Image im;

	public GameActionPlaceArt(BaseArt art, MapScreen map) {
		super("art", "Place " + art.getName());
		this.art = art;
		im = new Image(art.getIcon(false));
		// Semi-transparent tint; mouseMoved swaps the red and green channels to show whether the
		// tile is valid.
		im.setColor(new Color(1f, 0.5f, 0.5f, 0.6f));
		// Stays the map cursor until destroy sets it back to null.
		map.getMap().setCursor(im);
	}

	@Override
	public void performClick(int x, int y, MapScreen map) {
		// Checked again on click; on an invalid tile the buzzer sounds and the action stays
		// active.
		if (art.checkField(x, y)) {
			art.buildAt(x, y);
			MapScreen.get().getInputs().setActiveAction(null);
		} else {
			YSounds.buzzer();
		}
	}

	@Override
	public void mouseMoved(int x, int y, MapScreen mapScreen) {
		// Tile coordinates become pixel positions by multiplying with TILESET_LENGTH.
		im.setPosition(x * YTilesetHelper.TILESET_LENGTH, y * YTilesetHelper.TILESET_LENGTH);
		if (art.checkField(x, y)) {
			im.getColor().g = 1f;
			im.getColor().r = 0.5f;
			// getErrorMessage is shown on valid tiles too, together with the art's icon instead of
			// the warning icon.
			mapScreen.getMapgui().setInfo(art.getErrorMessage(x, y, mapScreen), art.getIcon(true));
		} else {
			im.getColor().r = 1f;
			im.getColor().g = 0.5f;
			mapScreen.getMapgui().setInfo(art.getErrorMessage(x, y, mapScreen), YIcons.getIconD(YIType.WARNING), Color.SALMON);
		}
	}

	@Override
	public void destroy(MapScreen mapScreen) {
		super.destroy(mapScreen);
		mapScreen.getMap().setCursor(null);
		mapScreen.getMapgui().setInfo(null, null);
	}

	@Override
	public Drawable getIcon() {
		return art.getIcon(true);
	}

}
