/*
 * Plays short sound effects from the system assets by file name, scaled by the sound volume
 * setting; each named method only picks a file and a volume factor.
 */
package de.dordalin.yaams.music;

import com.badlogic.gdx.audio.Sound;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;

public class YSounds {

	private static Sound get(final String name) {
		return YStatic.systemAssets.get("system/sound/" + name + ".mp3", Sound.class);
	}

	public static void play(final String name, final float vol) {
		// When sound is off, the asset is not even looked up. Otherwise the volume is the setting
		// times the factor, for example 0.8 × 1.25 = 1.0 for `camera`.
		if (YSettings.getSoundVolume() > 0) {
			get(name).play(YSettings.getSoundVolume() * vol);
		}
	}

	public static void play(final String name) {
		play(name, 1f);
	}

	public static void click() {
		play("Cursor");
	}

	public static void camera() {
		play("72714__soundmaker__shutter-photo", 1.25f);
	}

	public static void speechClosing() {
		play("speechClosing", 1.5f);
	}

	public static void book() {
		play("Book2");
	}

	public static void random() {
		play("010-System10");
	}

	public static void buzzer() {
		play("004-System04");
	}

	public static void cancel() {
		play("003-System03");
	}

	public static void buy() {
		play("006-System06");
	}

	public static void nextDay() {
		play("Item");
	}
}
