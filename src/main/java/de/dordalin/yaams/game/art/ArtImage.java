/*
 * Fixes the type to IMAGE, which ArtworkMgmt places on walls.
 */
package de.dordalin.yaams.game.art;

import de.dordalin.yaams.game.art.ArtworkMgmt.ArtTyp;

public class ArtImage extends BaseArt {

	public ArtImage() {
		super(ArtTyp.IMAGE);
	}
}
