package de.dordalin.yaams.saveload;

import java.util.HashMap;

/**
 * Head of a save file: the version it was written with, the core settings that the save list
 * shows (campaign, scenario, day) and whether it is a hidden autosave. The game itself lies in the
 * "data" sibling.
 */
public class YSaveInfo {

	private double version;

	private HashMap<String, Object> settings;

	private boolean hidden;

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public HashMap<String, Object> getSettings() {
		return settings;
	}

	public void setSettings(HashMap<String, Object> settings) {
		this.settings = settings;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
