/*
 * Holds when the player has at least the target number of artworks in the given art status,
 * counted live from the player's artwork data on each check and description.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqArtCount extends BaseQuestReqMinCount {

    private BaseArt.ArtStatus status;

    public QuestReqArtCount(BaseArt.ArtStatus status, int count) {
        super(count);
        this.status = status;
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + "Artworks";
    }

    @Override
    public int getActCount() {
        return MapScreen.get().getPlayer().getArtwork().getArtsCount(status);
    }
}
