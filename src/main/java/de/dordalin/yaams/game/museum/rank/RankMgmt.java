/*
 * Owns the five museum ranks and links them to three map events. On file save, each rank's level
 * is written under the key "rank_" plus its list index. On file load, the levels are read back by
 * the same index. On next day, nextDay is called on each rank in list order.
 */
package de.dordalin.yaams.game.museum.rank;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;

import java.util.ArrayList;

public class RankMgmt {
    public enum ERank {
        OVERVIEW,
        ART,
        SAFETY,
        USABILITY,
        JOY
    }

    /**
     * The list index is the save key, so reordering or inserting ranks makes saved levels load
     * into different ranks.
     */
    private ArrayList<BaseRank> rank = new ArrayList<>();

    /**
     * The constructor needs MapScreen.get() to already provide events and data, because the
     * handlers are registered here.
     */
    public RankMgmt() {
        rank.add(new RankOverview());
        rank.add(new RankArt());
        rank.add(new RankSafety());
        rank.add(new RankUsability());
        rank.add(new RankJoy());

        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                for(int i = 0; i < rank.size(); i++){
                    MapScreen.get().getData().setP("rank_" + i, rank.get(i).getLevel());
                }
                return false;
            }
        });

        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                for(int i = 0; i < rank.size(); i++){
                    rank.get(i).setLevel(MapScreen.get().getData().getPI("rank_" + i));
                }
                return false;
            }
        });

        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.NEXTDAY, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                for (BaseRank r : rank) {
                    r.nextDay();
                }
                return false;
            }
        });
    }

    public ArrayList<BaseRank> getRanks() {
        return rank;
    }

    /**
     * Returns the first rank of the given type, or null if no rank matches.
     */
    public BaseRank getRank(ERank er) {
        for (BaseRank r : rank) {
            if (r.getTyp() == er) {
                return r;
            }
        }
        return null;
    }


}
