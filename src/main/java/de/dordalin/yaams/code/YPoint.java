/*
 * Mutable tile coordinate with value equality, so it can serve as a HashMap key; the
 * add...andClone methods return new points.
 */
package de.dordalin.yaams.code;

/**
 * A tile position on the map.
 */
public class YPoint {
	public int x, y;

	public YPoint() {
	}

	public YPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public YPoint addXandClone(int dx) {
		return new YPoint(x + dx, y);
	}

	public YPoint addYandClone(int dy) {
		return new YPoint(x, y + dy);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof YPoint && ((YPoint) o).x == x && ((YPoint) o).y == y;
	}

	@Override
	public int hashCode() {
		// For example, 2/3 hashes to 65.
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return x + "/" + y;
	}
}
