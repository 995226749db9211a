package de.dordalin.yaams.level.single;

import de.dordalin.yaams.level.BaseCampaign;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Free games without a story; every scenario is open from the start.
 */
public class SingleScenarioCampaign extends BaseCampaign {

	public SingleScenarioCampaign() {
		super("single", "Single Scenario", "Free games: build your museum without a story.");
		setCampaign(false);
		addScenario(new BaseScenario("endlessgame", "Endless game", "map/40.tmx") {
			@Override
			public void start(MapScreen screen) {
				super.start(screen);
				// the start capital, as the other scenarios give it
				screen.getPlayer().addMoney(1000000);
			}
		});
	}

}
