/*
 * Pair of hooks that a building config runs on each tile it builds or destroys.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.screens.game.MapScreen;

public abstract class BaseBuildAction {
	
	public abstract void build(MapScreen map, int x, int y);
	
	public abstract void destroy(MapScreen map, int x, int y);
	
}
