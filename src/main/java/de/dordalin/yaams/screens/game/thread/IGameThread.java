/*
 * Contract for anything that updates game logic, given the map screen on each call.
 */
package de.dordalin.yaams.screens.game.thread;

import de.dordalin.yaams.screens.game.MapScreen;

public interface IGameThread
{
	public void updateLogic(MapScreen mapscreen);
}
