/*
 * One playable map inside a campaign, with a title, description, map path and an id that is unique
 * within that campaign. start records the campaign and scenario ids in the map's game data. Won
 * state lives in global preferences under "scen." plus the full id, so it persists across games.
 * setCamp, which addScenario calls, must come before start, getFullId, isWon or getNode, since all
 * of them read the campaign.
 */
package de.dordalin.yaams.level;

import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.HashMap;

public class BaseScenario {

	protected String mapLink;

	protected String title;

	protected String desc;

	protected String id;

	protected BaseCampaign camp;

	protected HashMap<String, Object> baseData;

	public BaseScenario(String id, String title, String mapLink) {
		super();
		this.id = id;
		this.mapLink = mapLink;
		this.title = title;
		baseData = new HashMap<String, Object>();
		this.desc = "No Desc";
	}

	public void start(MapScreen screen) {
		screen.getData().setP("campaign", camp.getID());
		screen.getData().setP("scenario", id);
	}

	public String getMapLink() {
		return mapLink;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public String toString() {
		return getTitle();
	}

	public Tree.Node getNode() {
		Tree.Node n = new Tree.Node(new VisLabel(isWon() ? "(x) " + getTitle() : getTitle())) {};
		n.setValue(this);
		return n;
	}

	public String getId() {
		return id;
	}

	/**
	 * E.g. campaign "tutorial" and scenario "intro" give "tutorial.intro".
	 */
	public String getFullId() {
		return camp.getID() + "." + getId();
	}

	public BaseCampaign getCamp() {
		return camp;
	}

	public void setCamp(BaseCampaign camp) {
		this.camp = camp;
	}

	public void load(MapScreen map) {

	}

	public boolean isWon() {
		return YSettings.getPref().getBoolean("scen." + getFullId(), false);
	}

	public void setWon() {
		// Calls YSettings.save right after storing the flag, so the preference is written at once.
		YSettings.getPref().putBoolean("scen." + getFullId(), true);
		YSettings.save();
	}

	public void preLoad(MapScreen map) {

	}

	public HashMap<String, Object> getBaseData() {
		return baseData;
	}

}
