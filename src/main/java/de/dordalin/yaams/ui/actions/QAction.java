package de.dordalin.yaams.ui.actions;

/**
 * Something a button, dialog or key runs.
 */
public abstract class QAction {

	public abstract void perform();

}
