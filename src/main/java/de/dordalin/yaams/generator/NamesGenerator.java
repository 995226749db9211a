/*
 * Static helpers around one shared Random: a bounded int, a pick from any array, and names built
 * by joining picks from the fixed word lists below.
 */
package de.dordalin.yaams.generator;

import java.util.Random;

/**
 * Random numbers and names from small built-in word lists.
 */
public class NamesGenerator {

	/**
	 * Public and shared by every method here, so replacing or seeding it changes all the results.
	 */
	public static Random r = new Random();

	private static final String[] FEMALE = { "Anna", "Clara", "Emma", "Greta", "Hanna", "Ida", "Julia", "Lena", "Marie",
			"Nora", "Paula", "Rosa", "Sophie" };
	private static final String[] MALE = { "Anton", "Ben", "Carl", "David", "Emil", "Felix", "Hugo", "Jakob", "Leon",
			"Max", "Oskar", "Paul", "Theo" };
	private static final String[] SURNAME = { "Bauer", "Becker", "Fischer", "Hoffmann", "Klein", "Koch", "Lang",
			"Meyer", "Neumann", "Richter", "Schmidt", "Wagner", "Weber" };
	private static final String[] TOWN = { "Altenberg", "Bergheim", "Eichstadt", "Falkenau", "Grünwald", "Lindenfeld",
			"Rosenthal", "Seeburg", "Steinbach", "Waldau" };
	private static final String[] ART_ADJ = { "Blue", "Silent", "Golden", "Lost", "Red", "Sleeping", "Old", "Bright",
			"Dark", "Little" };
	private static final String[] ART_NOUN = { "Garden", "River", "Lady", "Harbour", "Mountain", "Horse", "Window",
			"Dancer", "Forest", "King" };

	/**
	 * A random number from min (inclusive) to max (exclusive); min when the range is empty.
	 */
	public static int getIntBetween(int min, int max) {
		// E.g. (3, 6) gives 3 + nextInt(3), so 3, 4 or 5; (5, 5) or (6, 3) return min without
		// calling nextInt, which throws for a bound of 0 or less.
		return max > min ? min + r.nextInt(max - min) : min;
	}

	public static String getRndA(String[] a) {
		// An empty array throws, because nextInt needs a positive bound.
		return a[r.nextInt(a.length)];
	}

	public static String getFemale() {
		return getRndA(FEMALE);
	}

	public static String getMale() {
		return getRndA(MALE);
	}

	public static String getSurname() {
		return getRndA(SURNAME);
	}

	/**
	 * A first name of the chosen gender and a surname, e.g. "Emma Weber".
	 */
	public static String getName(boolean female) {
		return (female ? getFemale() : getMale()) + " " + getSurname();
	}

	public static String getTown() {
		return getRndA(TOWN);
	}

	public static String getMuseumName(String director, String town) {
		// nextInt(3) yields 0, 1 or 2, so each of the three patterns has a one in three chance.
		switch (r.nextInt(3)) {
			case 0:
				return "Museum of " + town;
			case 1:
				return director + " Collection";
			default:
				return town + " Art Gallery";
		}
	}

	public static String getArtWorkName() {
		// Adjective and noun are picked independently from ten words each, giving 10 × 10 = 100
		// possible titles.
		return "The " + getRndA(ART_ADJ) + " " + getRndA(ART_NOUN);
	}

}
