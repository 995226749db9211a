package de.dordalin.yaams.level;

import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;

public class ScenarioSettings {

	public enum ScenConf {
		// Basis
		LOADSAVE,

		// Sachen bauen erlaubt
		MONEY, ROOM,

		// Bedürfnisse
		DRINK, FOOD, TOILET,

		// Bestimmte Sachen verfügbar oder nicht
		RANG, FUNDINGS, WORKSHOP,

		// Bilder am Anfang verfügbar oder nicht
		ART_BUY, ART_SELL, ART_IMAGE, ART_STATURE, ART_ONTABLE;
	}

	private GameData data;

	public ScenarioSettings() {
		// Binds to the map data current at construction; a later map needs a new instance.
		this.data = MapScreen.get().getData();
	}

	public static String getKey(ScenConf conf) {
		// ART_BUY gives the key "config.art_buy".
		return "config." + conf.toString().toLowerCase();
	}

	public boolean isActive(ScenConf conf) {
		// Unset options count as active.
		return data.getPB(getKey(conf), true);
	}

	public void set(ScenConf conf, boolean value) {
		data.setP(getKey(conf), value);
	}

}
