/*
 * Keeps a list of callbacks for each event type, and perform runs them in the order they were
 * registered, passing its arguments to each. A callback that returns true or throws is removed
 * from its list, so a one-shot listener drops itself by returning true.
 */
package de.dordalin.yaams.screens.game.events;

import de.dordalin.yaams.base.YConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class MapEventHandler {

	public static enum MapEventHandlerTyp {
		NEXTDAY, CUSTOMER_NEW, CUSTOMER_LEAVE, FILE_LOAD, FILE_SAVE, TIME_PLAY, TIME_BREAK;
	}

	/**
	 * A type's list is created on its first register, so a type that was never registered has no
	 * entry and perform returns at once.
	 */
	private HashMap<MapEventHandlerTyp, ArrayList<MapEventHandlerAction>> actions = new HashMap<>();

	public void register(MapEventHandlerTyp typ, MapEventHandlerAction action) {
		if (!actions.containsKey(typ)) {
			actions.put(typ, new ArrayList<MapEventHandlerAction>());
		}
		actions.get(typ).add(action);
	}

	public void remove(MapEventHandlerTyp typ, MapEventHandlerAction action) {
		if (actions.containsKey(typ)) {
			actions.get(typ).remove(action);
		}
	}

	public void perform(MapEventHandlerTyp typ, Object... objects) {
		ArrayList<MapEventHandlerAction> listeners = actions.get(typ);
		if (listeners == null || listeners.size() <= 0) {
			return;
		}
		// Loops over a copy, so removing entries during the loop does not disturb the iteration.
		for (MapEventHandlerAction action : listeners.toArray(new MapEventHandlerAction[0])) {
			try {
				if (action.perform(objects)) {
					listeners.remove(action);
				}
			} catch (Exception e) {
				YConfig.error(e, false);
				listeners.remove(action);
			}
		}
	}
}
