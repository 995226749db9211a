/*
 * Keeps per-statistic counters for the current day, the previous day and the running total.
 * nextDay rolls them over, and save and load persist them under GameData keys built from the enum
 * constant names.
 */
package de.dordalin.yaams.game.player;

import de.dordalin.yaams.screens.game.GameData;

import java.util.HashMap;

/**
 * Counts of today, yesterday and all days.
 */
public class Stats {
	public enum EStats {
		CUSTOMERCOUNT, CUSTOMERJOY
	}

	private HashMap<EStats, Integer> today = new HashMap<>(), yesterday = new HashMap<>(), total = new HashMap<>();

	public int get(EStats s) {
		// A missing entry counts as 0, so a new day starts at zero without filling the map.
		return today.getOrDefault(s, 0);
	}

	public int getYesterday(EStats s) {
		return yesterday.getOrDefault(s, 0);
	}

	public int getTotal(EStats s) {
		return total.getOrDefault(s, 0);
	}

	public void add(EStats s, int value) {
		today.put(s, get(s) + value);
	}

	public void addCustomer() {
		add(EStats.CUSTOMERCOUNT, 1);
	}

	/**
	 * Today becomes yesterday and is added to the total.
	 */
	public void nextDay() {
		for (EStats s : EStats.values()) {
			total.put(s, getTotal(s) + get(s));
		}
		// The old today map becomes yesterday and a new one is started. For example, 12 customers
		// today with a total of 30 gives yesterday 12, total 42 and today 0.
		yesterday = today;
		today = new HashMap<>();
	}

	public void save(GameData data) {
		for (EStats s : EStats.values()) {
			data.setP("stats.today." + s, get(s));
			data.setP("stats.yesterday." + s, getYesterday(s));
			data.setP("stats.total." + s, getTotal(s));
		}
	}

	public void load(GameData data) {
		for (EStats s : EStats.values()) {
			today.put(s, data.getPI("stats.today." + s));
			yesterday.put(s, data.getPI("stats.yesterday." + s));
			total.put(s, data.getPI("stats.total." + s));
		}
	}
}
