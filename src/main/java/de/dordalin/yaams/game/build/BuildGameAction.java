/*
 * Handles the player placing one building config on the map. The constructor installs a tinted
 * cursor image, mouseMoved recolors it and shows the requirement message, and performClick builds
 * at once or starts a timed construction. Timed constructions are recorded in the map data values
 * under a "building.x.y" key, so resumeConstructions can restart their timers after a load.
 * destroy removes the cursor and the info again.
 */
package de.dordalin.yaams.game.build;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.BuildTyp;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.MapTimeObject;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.ui.AnimationHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;

import java.util.ArrayList;

public class BuildGameAction extends BaseGameAction {
	
	protected BuildConfig build;
	
	protected Image im;
	
	public BuildGameAction(BuildConfig build, MapScreen map) {
		// Free builds are titled "Set <name>"; priced ones are titled "Build <name>(<price>)".
		super("build", build.getPrice() == 0 ? "Set " + build.getName() : "Build " + build.getName() + "(" + build.getPrice() + ")");
		this.build = build;
		im = new Image(build.getIcon(false));
		im.setColor(new Color(1f, 0.5f, 0.5f, 0.6f));
		map.getMap().setCursor(im);
		// Overlay tiles are shown only while an overlay config is being placed; destroy turns them
		// off again.
		map.getMap().setShowOverlay(build.getTyp() == BuildTyp.OVERLAY);
	}
	
	@Override
	public void performClick(int x, int y, MapScreen map) {
		// A click needs both passing requirements and enough money for the price, otherwise it
		// only plays the buzzer.
		if (build.checkField(x, y, map) && map.getPlayer().getMoney() >= build.getPrice()) {
			AnimationHelper.moneyAnimation(-build.getPrice(), x, y, true);
			// A build time of zero builds immediately; otherwise tile 933 is set on the floor or
			// build layer until the timer calls buildAt.
			if (build.getBuildTime() == 0) {
				build.buildAt(x, y, map);
			} else {
				
				if (build.getTyp() == BuildTyp.FLOOR) {
					map.getData().setFloorTile(933, x, y);
				} else {
					map.getData().setBuildTile(933, x, y);
				}
				
				construct(build, x, y, build.getBuildTime(), map);
			}
			
		} else {
			YSounds.buzzer();
		}
	}
	
	/**
	 * Builds after the given game minutes. Until then the map data keeps the building and the time
	 * it is finished, so that a loaded game goes on building it.
	 */
	static void construct(final BuildConfig build, int x, int y, int minutes, final MapScreen map) {
		// The key holds the coordinates and the value holds "<config id> <finish timestamp>", the
		// format resumeConstructions parses.
		final String key = "building." + x + "." + y;
		map.getData().setP(key, build.getId() + " " + (map.getClock().getTimeStamp() + minutes));
		new MapTimeObject(x, y, new Image(build.getIcon(false)), minutes) {
			
			@Override
			public void perform() {
				// The entry is removed before building, so the finished building is not resumed
				// after a later load.
				map.getData().getValues().remove(key);
				build.buildAt(x, y, map);
			}
		};
	}

	/**
	 * After a load the buildings that were under construction go on.
	 */
	public static void resumeConstructions(MapScreen map) {
		// Iterates a copy of the keys, since construct writes into the same values map.
		for (String key : new ArrayList<String>(map.getData().getValues().keySet())) {
			if (!key.startsWith("building.")) {
				continue;
			}
			String[] pos = key.split("\\."), value = map.getData().getP(key).toString().split(" ");
			// Remaining minutes are the finish timestamp minus the current clock, at least 1.
			// Example: finish 1200 and now 1150 give 50; a finish time that has already passed
			// gives 1.
			int minutes = (int) Math.max(1, Long.parseLong(value[1]) - map.getClock().getTimeStamp());
			construct(getConfig(Integer.parseInt(value[0])), Integer.parseInt(pos[1]), Integer.parseInt(pos[2]), minutes, map);
		}
	}

	/**
	 * Searches every building category for a config with this id, and returns null if none
	 * matches.
	 */
	private static BuildConfig getConfig(int id) {
		for (BuildCat c : BuildCat.values()) {
			for (BuildConfig b : YStatic.buildings.get(c)) {
				if (b.getId() == id) {
					return b;
				}
			}
		}
		return null;
	}

	@Override
	public void mouseMoved(int x, int y, MapScreen mapScreen) {
		// The tile coordinates are converted to pixels by multiplying them with the tileset
		// length.
		im.setPosition(x * YTilesetHelper.TILESET_LENGTH, y * YTilesetHelper.TILESET_LENGTH);
		// A valid field tints the cursor greenish and shows the config icon; an invalid one tints
		// it reddish and shows a warning icon.
		if (build.checkField(x, y, mapScreen)) {
			im.getColor().g = 1f;
			im.getColor().r = 0.5f;
			mapScreen.getMapgui().setInfo(build.getErrorMessage(x, y, mapScreen), build.getIcon(true));
		} else {
			im.getColor().r = 1f;
			im.getColor().g = 0.5f;
			mapScreen.getMapgui().setInfo(build.getErrorMessage(x, y, mapScreen), YIcons.getIconD(YIType.WARNING), Color.SALMON);
		}
	}
	
	@Override
	public void destroy(MapScreen mapScreen) {
		super.destroy(mapScreen);
		mapScreen.getMap().setCursor(null);
		mapScreen.getMapgui().setInfo(null, null);
		// Only an overlay action switched the overlay on, so only an overlay action switches it
		// off.
		if (build.getTyp() == BuildTyp.OVERLAY) {
			mapScreen.getMap().setShowOverlay(false);
		}
	}
	
	@Override
	public Drawable getIcon() {
		return build.getIcon(true);
	}
	
}
