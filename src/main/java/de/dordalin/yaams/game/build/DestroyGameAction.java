/*
 * Lets the player remove what stands on a map tile, checking artwork first, then the build layer,
 * then the floor layer. The constructor installs a tinted explosion image as the map cursor.
 * mouseMoved moves and tints that image and writes a hint, performClick does the removal, and
 * destroy takes the cursor and hint away again. getBuild is shared by mouseMoved and performClick,
 * so the hint and the click agree on what would be removed.
 */
package de.dordalin.yaams.game.build;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.BuildTyp;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.ui.AnimationHelper;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;

/**
 * Destroy action for the Build menu in the game.
 * It implements the base logic to check if there is something tho be destroyed at a given position.
 */
public class DestroyGameAction extends BaseGameAction {

	/**
	 * Destroy image shown on the position
	 */
	protected Image im = new Image(new TextureRegion(YStatic.gameAssets.get("system/icons/bright-explosion.png", Texture.class)));

	public DestroyGameAction() {
		super("destroy", "Remove/Destroy");
		im.setColor(1, 0.5f, 0.5f, 0.75f);
		MapScreen.get().getMap().setCursor(im);
	}

	@Override
	public void performClick(int x, int y, MapScreen map) {
		// Artwork takes priority over any building on the same tile and is removed with no money
		// animation.
		if (map.getPlayer().getArtwork().getArtAt(x, y) != null) {
			map.getPlayer().getArtwork().removeAt(x, y);
			YSounds.click();
		} else {
			BuildConfig build = getBuild(x, y);
			if (build != null) {
				// The refund shown is half the price with integer division, so a price of 200
				// shows 100 and a price of 25 shows 12.
				AnimationHelper.moneyAnimation(build.getPrice() / 2, x, y, true);
				build.destroyAt(x, y, map);
			} else {
				YSounds.buzzer();
			}
		}
	}

	private BuildConfig getBuild(int x, int y) {
		int t = MapScreen.get().getData().getBuildTile(x, y);
		// Categories are scanned in enum order BASE, DECO, ROOM, and the first config of type
		// BUILD whose isTID accepts the tile wins. Only when nothing matches is the floor tile
		// tried against FLOOR configs, so OVERLAY and ART configs never match here.
		for (BuildCat c : BuildCat.values()) {
			for (BuildConfig b : YStatic.buildings.get(c)) {
				if (b.getTyp() == BuildTyp.BUILD && b.isTID(t)) {
					return b;
				}
			}
		}
		t = MapScreen.get().getData().getFloorTile(x, y);
		for (BuildCat c : BuildCat.values()) {
			for (BuildConfig b : YStatic.buildings.get(c)) {
				if (b.getTyp() == BuildTyp.FLOOR && b.isTID(t)) {
					return b;
				}
			}
		}
		return null;
	}

	@Override
	public void mouseMoved(int x, int y, MapScreen mapScreen) {
		// Tile coordinates become pixel coordinates by multiplying them by the tileset length.
		im.setPosition(x * YTilesetHelper.TILESET_LENGTH, y * YTilesetHelper.TILESET_LENGTH);
		if (mapScreen.getPlayer().getArtwork().getArtAt(x, y) != null) {
			im.getColor().r = 0.5f;
			im.getColor().g = 1f;
			mapScreen.getMapgui().setInfo("Move to Depot", mapScreen.getPlayer().getArtwork().getArtAt(x, y).getIcon(true));
		} else {
			BuildConfig build = getBuild(x, y);
			if (build != null) {
				im.getColor().r = 0.5f;
				im.getColor().g = 1f;
				mapScreen.getMapgui()
						.setInfo("Destroy " + build.getName() + " and get " + TextHelper.getMoneyString(build.getPrice() / 2), YIcons.getBuildIcon(build.getId(), true));
			} else {
				im.getColor().r = 1f;
				im.getColor().g = 0.5f;
				// When both tiles are -1 the field is empty; anything else is a tile with no
				// matching BUILD or FLOOR config.
				mapScreen.getMapgui().setInfo(
						MapScreen.get().getData().getFloorTile(x, y) == -1 && MapScreen.get().getData().getBuildTile(x, y) == -1 ? "Nothing to destroy" : "Can not destroy, not implemented at the moment",
						YIcons.getIconD(YIType.WARNING), Color.SALMON);
			}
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
		return im.getDrawable();
	}

}
