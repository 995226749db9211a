/*
 * Holds while the player's level in the given rank stays at or below the limit, e.g. level 3 with
 * limit 2 fails; the description shows the rank's name lower-cased.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.museum.rank.RankMgmt;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqRankMaxCount extends BaseQuestReqMaxCount {

    private RankMgmt.ERank rang;

    public QuestReqRankMaxCount(RankMgmt.ERank rang, int count) {
        super(count);
        this.rang = rang;
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + rang.toString().toLowerCase() + " Rang";
    }

    @Override
    public int getActCount() {
        return MapScreen.get().getPlayer().getRang().getRank(rang).getLevel();
    }
}
