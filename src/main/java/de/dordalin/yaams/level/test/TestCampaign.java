package de.dordalin.yaams.level.test;

import de.dordalin.yaams.level.BaseCampaign;

/**
 * Scenarios for testing, offered in debug mode only.
 */
public class TestCampaign extends BaseCampaign {

	public TestCampaign() {
		super("test", "Test");
		addScenario(new TestScenario(1));
	}

}
