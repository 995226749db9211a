/*
 * A rank whose level is derived from every other rank in the player's rank management, read afresh
 * from the current MapScreen on each call.
 */
package de.dordalin.yaams.game.museum.rank;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;

public class RankOverview extends BaseRank {
	public RankOverview() {
		super(RankMgmt.ERank.OVERVIEW, "Overview");
	}

	@Override
	public Drawable getIcon() {
		return YIcons.getIconD(YIcons.YIType.MUSEUM);
	}

	@Override
	public String getDesc() {
		return "The overview rates the whole museum: it is the average of the other four ranks. At the moment they sum up to " + getSum() + ".";
	}

	/**
	 * Sum of the levels of all other ranks.
	 */
	private int getSum() {
		int sum = 0;
		for (BaseRank r : MapScreen.get().getPlayer().getRang().getRanks()) {
			if (r != this)
				sum += r.getLevel();
		}
		return sum;
	}

	@Override
	public int checkLevel() {
		// Integer division truncates: other levels summing to 7 give level 1, and only a sum of 8
		// reaches level 2.
		return getSum() / 4;
	}
}
