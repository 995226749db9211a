package de.dordalin.yaams.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.Yaams;

/**
 * Starts the game on the desktop; the argument "debug" switches the debug mode on.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		for (String arg : args) {
			if ("debug".equals(arg)) {
				YSettings.setDebug(true);
			}
		}
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(YConfig.TITLE);
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new Yaams(new DesktopPlattform()), config);
	}
}
