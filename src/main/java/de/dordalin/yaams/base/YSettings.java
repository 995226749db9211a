package de.dordalin.yaams.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's settings, kept in the libGDX preferences.
 */
public class YSettings {
	private static boolean debug;

	/**
	 * Read once, so a change applies at the next start.
	 */
	private static Boolean biggerGui;

	public static Preferences getPref() {
		return Gdx.app.getPreferences("museum");
	}

	public static void save() {
		getPref().flush();
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		YSettings.debug = debug;
	}

	public static boolean isBiggerGui() {
		if (biggerGui == null) {
			biggerGui = getPref().getBoolean("biggergui", false);
		}
		return biggerGui;
	}

	public static void setBiggerGui(boolean bigger) {
		getPref().putBoolean("biggergui", bigger);
	}

	/**
	 * Pixel size of icons and tiles in the gui.
	 */
	public static int getGuiScale() {
		return isBiggerGui() ? 64 : 32;
	}

	public static String getGuiScaleFolder() {
		return isBiggerGui() ? "system/big" : "system";
	}

	public static float getMusicVolume() {
		return getPref().getFloat("musicvolume", 0.5f);
	}

	public static void setMusicVolume(float volume) {
		getPref().putFloat("musicvolume", volume);
	}

	public static float getSoundVolume() {
		return getPref().getFloat("soundvolume", 0.5f);
	}

	public static void setSoundVolume(float volume) {
		getPref().putFloat("soundvolume", volume);
	}
}
