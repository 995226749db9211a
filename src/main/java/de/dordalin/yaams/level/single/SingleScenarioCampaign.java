package de.dordalin.yaams.level.single;

import de.dordalin.yaams.level.BaseCampaign;
import de.dordalin.yaams.level.BaseScenario;

/**
 * Free games without a story; every scenario is open from the start.
 */
public class SingleScenarioCampaign extends BaseCampaign {

	public SingleScenarioCampaign() {
		super("single", "Single Scenario", "Free games: build your museum without a story.");
		setCampaign(false);
		addScenario(new BaseScenario("endlessgame", "Endless game", "map/40.tmx"));
	}

}
