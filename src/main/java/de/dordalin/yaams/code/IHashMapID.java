/*
 * Contract for objects supplying a string ID and a title; YHashMap keys its entries by the ID.
 */
package de.dordalin.yaams.code;

public interface IHashMapID {
	public String getID();

	public String getTitle();
}
