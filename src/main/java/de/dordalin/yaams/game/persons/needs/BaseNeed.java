/*
 * Base for need handlers. Each handler holds a need id and an importance level.
 * Customer.updateLogic calls updateLogic on every tick to change the customer's values and report
 * whether the need is active, and calls tryToFix when this need becomes the chosen one.
 */
package de.dordalin.yaams.game.persons.needs;

import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;

public abstract class BaseNeed {

	/**
	 * Customer.addNeed keeps every need value within MIN..MAX.
	 */
	public static final int MAX = 1000;
	public static final int MIN = -1000;

	/**
	 * These lie outside MIN..MAX, so adding them to any value always clamps it to a bound.
	 */
	public static final int SET_MIN = -2000;
	public static final int SET_MAX = 2000;

	/**
	 * A lower value means higher priority when Customer chooses between active needs.
	 */
	protected int impLevel;

	protected PersonManagement.PersonNeeds id;

	public BaseNeed(PersonManagement.PersonNeeds id, int impLevel) {
		this.impLevel = impLevel;
		this.id = id;
	}

	public abstract boolean updateLogic(Customer customer, MapScreen map,
			int deltaTime);

	public int getImpLevel() {
		return impLevel;
	}

	public abstract void tryToFix(Customer customer, MapScreen map);

	public PersonManagement.PersonNeeds getId() {
		return id;
	}
}
