/*
 * A named group of scenarios, looked up by id, that also builds a tree node for menus. Scenarios
 * keep their insertion order and are linked back to this campaign when added. In campaign mode the
 * node lists scenarios only up to and including the first one not yet won, so later ones stay
 * hidden until the earlier ones are won.
 */
package de.dordalin.yaams.level;

import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.code.IHashMapID;

import java.util.ArrayList;

public class BaseCampaign implements IHashMapID {

	protected String id;
	protected String title;

	protected String desc;

	protected ArrayList<BaseScenario> scenarios;

	protected boolean isCampaign;

	public BaseCampaign(String id, String name) {
		this(id, name, "No Desc");
	}

	public BaseCampaign(String id, String title, String desc) {
		super();
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.scenarios = new ArrayList<BaseScenario>();
		this.isCampaign = true;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public void addScenario(BaseScenario scen) {
		scenarios.add(scen);
		scen.setCamp(this);
	}

	public ArrayList<BaseScenario> getScenarios() {
		return scenarios;
	}

	public boolean existScenario(String id) {
		for (BaseScenario b : scenarios) {
			if (b.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	public BaseScenario getScenario(String id) {
		for (BaseScenario b : scenarios) {
			if (b.getId().equals(id)) {
				return b;
			}
		}
		// An unknown id is passed to YConfig.error with false and then null is returned;
		// existScenario can be checked first.
		YConfig.error(new IllegalArgumentException("Scenario " + id + " not exist"), false);
		return null;
	}

	public Tree.Node getNode() {
		Tree.Node n = new Tree.Node(new VisLabel(getTitle())) {};
		n.setValue(this);
		boolean breakNext = false;
		for (BaseScenario scen : getScenarios()) {
			if (breakNext) {
				break;
			}
			// E.g. A won, B not won, C: A is added, B sets breakNext and is still added, and the
			// loop stops before C.
			if (isCampaign && !scen.isWon()) {
				breakNext = true;
			}
			n.add(scen.getNode());
		}
		return n;
	}

	public boolean isCampaign() {
		return isCampaign;
	}

	public void setCampaign(boolean isCampaign) {
		this.isCampaign = isCampaign;
	}

}
