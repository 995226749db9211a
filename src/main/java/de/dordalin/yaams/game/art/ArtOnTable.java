/*
 * Fixes the type to ONTABLE, which ArtworkMgmt places on tables.
 */
package de.dordalin.yaams.game.art;

import de.dordalin.yaams.game.art.ArtworkMgmt.ArtTyp;

public class ArtOnTable extends BaseArt {

	public ArtOnTable() {
		super(ArtTyp.ONTABLE);
	}
}
