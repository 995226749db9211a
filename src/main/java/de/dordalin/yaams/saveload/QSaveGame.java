/*
 * Declares an empty class with no fields or methods.
 */
package de.dordalin.yaams.saveload;

public class QSaveGame {
}
