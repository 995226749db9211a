/*
 * Callback for MapEventHandler.perform; returning true unregisters it.
 */
package de.dordalin.yaams.screens.game.events;

public interface MapEventHandlerAction {

	public boolean perform(Object[] objects);
}
