/*
 * Contract for an element that can be built or removed at an mx/my position.
 */
package de.dordalin.yaams.base;

public interface IMgmtElement {
	public void buildAt(int mx, int my);

	public void removeAt(int mx, int my);
}
