package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.game.art.ArtworkMgmt;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestActionGetArt extends BaseQuestAction {

	private int count;

	public QuestActionGetArt(int count) {
		super("Give " + count + " artworks");
		this.count = count;
	}

	@Override
	public void perform() {
		// The new artworks go into the depot, from where the player can place them.
		ArtworkMgmt artwork = MapScreen.get().getPlayer().getArtwork();
		for (int i = 0; i < count; i++) {
			artwork.addArt(artwork.generateArt(), BaseArt.ArtStatus.DEPOT);
		}
	}
}
