/*
 * Static registry of campaigns held in YStatic.campaigns and queried by campaign id. init must run
 * before the other methods, because it creates the map. It registers the single-scenario and
 * tutorial campaigns, and adds the test campaign only when debug mode is on.
 */
package de.dordalin.yaams.level;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.code.YHashMap;
import de.dordalin.yaams.level.single.SingleScenarioCampaign;
import de.dordalin.yaams.level.test.TestCampaign;
import de.dordalin.yaams.level.tutorial.TutorialCampaign;

import java.util.Set;

public class ScenarioManagement {

	public static void init() {
		YStatic.campaigns = new YHashMap<BaseCampaign>("campaigns");
		addCampaign(new SingleScenarioCampaign());
		addCampaign(new TutorialCampaign());
		if (YSettings.isDebug()) {
			addCampaign(new TestCampaign());
		}
	}

	public static void addCampaign(BaseCampaign cam) {
		YStatic.campaigns.addS(cam);
	}

	public static boolean existCampaign(String id) {
		return YStatic.campaigns.containsKey(id);
	}

	public static BaseCampaign getCampaign(String id) {
		return YStatic.campaigns.getS(id);
	}

	public static Set<String> getCampaignIds() {
		return YStatic.campaigns.keySet();
	}

}
