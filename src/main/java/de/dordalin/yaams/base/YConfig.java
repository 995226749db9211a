package de.dordalin.yaams.base;

import com.badlogic.gdx.Gdx;

/**
 * Game wide constants and the error report.
 */
public class YConfig {
	public static final String TITLE = "Museum";
	public static final String VERSION = "0.1";

	/**
	 * Logs the error with its stack trace; a fatal one is also shown on screen.
	 */
	public static void error(Throwable e, boolean fatal) {
		Gdx.app.error(TITLE, e.toString(), e);
		if (fatal && Gdx.app.getApplicationListener() instanceof Yaams) {
			((Yaams) Gdx.app.getApplicationListener()).getPlattform().showErrorDialog(e.toString());
		}
	}
}
