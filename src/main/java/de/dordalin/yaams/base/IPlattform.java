package de.dordalin.yaams.base;

import com.badlogic.gdx.InputMultiplexer;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTable;

/**
 * The IPlattform has all device dependend function
 * 
 */
public interface IPlattform {


	/**
	 * Turns millis into a date string in the platform's own format.
	 */
	public String formatDate(long millis);

	/**
	 * Will show an Error on Screen without hide it again.
	 * 
	 * @param text
	 */
	public void showErrorDialog(String text);

	/**
	 * Will show possible input system like keyboard and touch or mouse inputs
	 * on map.
	 */
	public void addInputs(MapScreen mapScreen, InputMultiplexer im);

	/**
	 * Platform-specific hook for code run at startup.
	 */
	public void startUpCode();

	/**
	 * Adds platform-specific graphics setting rows to tab.
	 */
	public void addGraphicOptions(YTable tab);
}
