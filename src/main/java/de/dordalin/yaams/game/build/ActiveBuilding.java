/*
 * A half-transparent placeholder on the person stage counts down its build time on each logic
 * update, then places the finished building and removes itself.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.persons.BasePerson;
import de.dordalin.yaams.screens.map.MapScreen;

/**
 * A building in progress
 */
public class ActiveBuilding extends BasePerson {

	protected int timeLeft;
	protected BuildConfig config;
	protected MapScreen map;

	public ActiveBuilding(int x, int y, BuildConfig config, MapScreen map) {
		super(x, y, config.getIcon(false).getRegion(), map.getMap()
				.getPersonStage());
		this.config = config;
		this.map = map;
		timeLeft = config.getBuildTime();
		getColor().a = 0.5f;
	}

	@Override
	public void updateLogic(int deltaMin) {
		// With a build time of 30 and updates of 10 minutes, it finishes on the third update.
		timeLeft -= deltaMin;
		// In debug mode it finishes on the first update, whatever time is left.
		if (timeLeft <= 0 || YSettings.isDebug()) {
			config.buildAt(gameX, gameY, map);
			remove();
		}
	}

	public int getTimeLeft() {
		return timeLeft;
	}

	public BuildConfig getConfig() {
		return config;
	}
}
