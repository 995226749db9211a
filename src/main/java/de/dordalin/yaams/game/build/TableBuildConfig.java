package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqNoArt;
import de.dordalin.yaams.game.build.requirement.ReqNoWall;

/**
 * Config for Tables
 */
public class TableBuildConfig extends BuildConfig {

	/**
	 * Create a {@link TableBuildConfig} for the base tilid and contruct a upgraded normal
	 * build configuration.
	 *
	 * @param baseid         - tileid of the base table
	 * @param maxUpgradeStep - decor level, 0 indicates a plain table
	 */
	public TableBuildConfig(int baseid, int maxUpgradeStep) {
		// Price is 200 + 10 * step and time is 10 + 40 * step. With step > 0 the time becomes 120
		// + 40 * step, so step 3 gives 230 and 240.
		super(baseid, "Table " + baseid, 200 + maxUpgradeStep * 10, 10 + maxUpgradeStep * 40);
		addC(MapProp.TABLE, 1, false); // add table marker
		addRequirement(new ReqNoWall()).addRequirement(new ReqNoArt()).addRequirement(new ReqFoundation());
		if (maxUpgradeStep > 0) {
			this.buildTime = (120 + maxUpgradeStep * 40);
			addC(MapProp.DECOR, maxUpgradeStep, true);
		}
	}

}
