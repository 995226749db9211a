/*
 * A safety rank that rises with the number of wall points on the map, using a fixed wall threshold
 * for each level.
 */
package de.dordalin.yaams.game.museum.rank;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;

public class RankSafety extends BaseRank {
	public RankSafety() {
		super(RankMgmt.ERank.SAFETY, "Safety");
	}

	@Override
	public Drawable getIcon() {
		return YIcons.getIconD(YIcons.YIType.SAFETY);
	}

	@Override
	public String getDesc() {
		if (getCount() == -1) {
			// Past level 2 there is no target, so the shared notImplemented text is shown instead.
			return notImplemented;
		}
		return "For the next level you need " + getCount() + " walls. At the moment the museum has " + getWalls() + " walls.";
	}

	/**
	 * Walls needed to leave the current level: 10 at level 0, 30 at 1, 60 at 2. From level 3 on,
	 * -1 means there is no further level.
	 */
	private int getCount() {
		switch (level) {
			case 0:
				return 10;
			case 1:
				return 30;
			case 2:
				return 60;
			default:
				return -1;
		}
	}

	private int getWalls() {
		return MapScreen.get().getData().getAllPropsPoints(BuildManagement.MapProp.WALL, 1).size();
	}

	@Override
	public int checkLevel() {
		// The level rises by at most one per call. For example, at level 1 with 45 walls this
		// returns 2, and the next check, now against 60, decides level 3.
		return (getCount() != -1 && getWalls() >= getCount()) ? level + 1 : level;
	}
}
