package de.dordalin.yaams.base;

/**
 * Marker interface with no methods.
 */
public interface IMgmt {
	// there is currently no use for this.
}
