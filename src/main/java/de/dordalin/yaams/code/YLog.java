/*
 * Logging helper that joins its arguments into one comma-separated message and tags it with a
 * source location read from a freshly created Throwable. log tags the message with its direct
 * caller; log2 also starts the message with the location one frame further up.
 */
package de.dordalin.yaams.code;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

/**
 * The YLog is a Enhanced Gdx.app.log
 * 
 */
public class YLog {
	public static void log(Object... objects) {
		Throwable e = new Throwable();
		String mess = "";
		for (Object o : objects) {
			if (mess.length() > 0)
				mess += ", ";
			mess += getName(o);
		}
		Gdx.app.log(getLine(1, e), mess);
	}

	private static String getLine(int depth, Throwable e) {
		// Depth 1 is the method that called log or log2, because the Throwable is created inside
		// them; the result looks like (Game.java:42).
		String f = e.getStackTrace()[depth].getFileName();
		int l = e.getStackTrace()[depth].getLineNumber();
		return "("
				+ (f != null && l >= 0 ? f + ":" + l : (f != null) ? f
						: "Unknown Source") + ")";
	}

	public static void log2(Object... objects) {
		Throwable e = new Throwable();
		String mess = getLine(2, e);
		for (Object o : objects) {
			if (mess.length() > 0)
				mess += ", ";
			mess += getName(o);
		}
		Gdx.app.log(getLine(1, e), mess);
	}

	private static String getName(Object o) {
		if (o == null)
			return "null";
		if (o.getClass().isArray()) {
			try {
				// Primitive arrays such as int[] fail this cast and yield the "Array error
				// ClassCastException" text; a String[] holding a and b gives String[]2: [a, b].
				Object[] oa = (Object[]) o;
				return oa.getClass().getSimpleName() + oa.length
						+ ": " + Arrays.toString(oa);
			} catch (Exception e) {
				e.printStackTrace();
				return "Array error " + e.getClass().getSimpleName() + " "
						+ e.getLocalizedMessage();
			}
		}
		return o.toString();
	}

}
