/*
 * Holds the museum's name and two opening hours, both -1 until set. Player writes all three to the
 * save data and reads them back, and NeedLeave compares the clock hour against the hours.
 */
package de.dordalin.yaams.game.museum;

/**
 * The player's museum: its name and opening hours (-1 = closed).
 */
public class Museum {
	private String name;
	private int openFrom = -1;
	private int openTo = -1;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOpenFrom() {
		return openFrom;
	}

	public void setOpenFrom(int openFrom) {
		this.openFrom = openFrom;
	}

	public int getOpenTo() {
		return openTo;
	}

	public void setOpenTo(int openTo) {
		this.openTo = openTo;
	}

	public boolean isOpen() {
		return openFrom >= 0;
	}
}
