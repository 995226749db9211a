/*
 * A campaign with the id "tutorial" that holds the two tutorial scenarios, added in the order
 * first then second.
 */
package de.dordalin.yaams.level.tutorial;

import de.dordalin.yaams.level.BaseCampaign;

/**
 * The tutorials, played one after another.
 */
public class TutorialCampaign extends BaseCampaign {

	public TutorialCampaign() {
		super("tutorial", "Tutorial", "Learn step by step how to run your museum.");
		addScenario(new Tutorial1GameScenario());
		addScenario(new Tutorial2GameScenario());
	}

}
