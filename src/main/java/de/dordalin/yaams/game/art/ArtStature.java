/*
 * Fixes the type to STATURE, which ArtworkMgmt places on foundations.
 */
package de.dordalin.yaams.game.art;

import de.dordalin.yaams.game.art.ArtworkMgmt.ArtTyp;

public class ArtStature extends BaseArt {

	public ArtStature() {
		super(ArtTyp.STATURE);
	}
}
