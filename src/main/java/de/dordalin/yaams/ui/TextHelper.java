package de.dordalin.yaams.ui;

import java.util.Locale;

/**
 * Formats money, durations and ages for display.
 */
public class TextHelper {

	/**
	 * 1234 gives "1,234 $".
	 */
	public static String getMoneyString(int money) {
		return String.format(Locale.ENGLISH, "%,d $", money);
	}

	/**
	 * 1500 minutes give "1 d 1 h"; 0 gives "0 min".
	 */
	public static String getLongTimeString(int minutes) {
		int d = minutes / 1440, h = minutes / 60 % 24, m = minutes % 60;
		String s = (d > 0 ? d + " d " : "") + (h > 0 ? h + " h " : "") + (m > 0 || minutes <= 0 ? m + " min" : "");
		return s.trim();
	}

	/**
	 * Joins the parts with ", ", leaving out null and empty ones.
	 */
	public static String getCommaSep(String... parts) {
		StringBuilder b = new StringBuilder();
		for (String p : parts) {
			if (p == null || p.isEmpty()) {
				continue;
			}
			if (b.length() > 0) {
				b.append(", ");
			}
			b.append(p);
		}
		return b.toString();
	}

	/**
	 * An age in years: 1 gives "1 year", 500 gives "500 years".
	 */
	public static String getYearString(int years) {
		return years + (years == 1 ? " year" : " years");
	}

}
