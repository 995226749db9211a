/*
 * Implementers run one step of game logic for a map screen.
 */
package de.dordalin.yaams.screens.map.thread;

import de.dordalin.yaams.screens.map.MapScreen;

public interface IGameThread {
	public void updateLogic(MapScreen mapScreen);
}
