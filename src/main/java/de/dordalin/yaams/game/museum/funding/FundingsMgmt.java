/*
 * Builds the fixed list of fundings a museum can take, each an anonymous Fundings with its own
 * icon, title, requirements and actions, then hooks save and load so every funding's status and
 * active flag are kept in the map data under its list index. nextDay runs the logic of active
 * fundings only. The constructor calls MapScreen.get(), so the map screen and its events must
 * exist before this object is created. Because the index is the save key, reordering or inserting
 * entries shifts which saved values land on which funding.
 */
package de.dordalin.yaams.game.museum.funding;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.museum.rank.RankMgmt;
import de.dordalin.yaams.game.quest.action.QuestActionGetMoney;
import de.dordalin.yaams.game.quest.action.QuestActionSetPref;
import de.dordalin.yaams.game.quest.req.QuestReqMaxMoney;
import de.dordalin.yaams.game.quest.req.QuestReqMaxPref;
import de.dordalin.yaams.game.quest.req.QuestReqRankMaxCount;
import de.dordalin.yaams.game.quest.req.QuestReqRankMinCount;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;
import de.dordalin.yaams.ui.YIcons;

import java.util.ArrayList;

public class FundingsMgmt {

    /**
     * Fundings in creation order; the position of each is part of its save key.
     */
    private ArrayList<Fundings> funds;
    /**
     * Limit exposed through getMaxActive; nothing in this class applies it.
     */
    private int maxActive = 2;

    public FundingsMgmt() {
        this.funds = new ArrayList<Fundings>();
        // Each funding is an anonymous subclass so it can supply its own icon.
        Fundings f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("For small museums");
        // The small, medium and big tiers use overview bounds 1 to 3, 4 to 6 and 7 upward, so on
        // whole numbers the three tiers neither gap nor overlap.
        f.addReq(new QuestReqRankMinCount(RankMgmt.ERank.OVERVIEW, 1));
        f.addReq(new QuestReqRankMaxCount(RankMgmt.ERank.OVERVIEW, 3));
        f.addAction(new QuestActionGetMoney(500));
        this.funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("For medium museums");
        f.addReq(new QuestReqRankMinCount(RankMgmt.ERank.OVERVIEW, 4));
        f.addReq(new QuestReqRankMaxCount(RankMgmt.ERank.OVERVIEW, 6));
        f.addAction(new QuestActionGetMoney(1500));
        this.funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("For big museums");
        f.addReq(new QuestReqRankMinCount(RankMgmt.ERank.OVERVIEW, 7));
        f.addAction(new QuestActionGetMoney(5000));
        this.funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MONEY);
            }
        };
        f.setTitle("First Aid");
        f.addReq(new QuestReqMaxMoney(100));
        // The pref key here must match the one set by the pre-action below.
        f.addReq(new QuestReqMaxPref(1, "fundings.firstaid", "Run First Aid"));
        // Unlike the other fundings, the money is granted through pre-actions rather than actions.
        f.addPreAction(new QuestActionGetMoney(5000));
        f.addPreAction(new QuestActionSetPref("fundings.firstaid", 1, "Run only once"));
        this.funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.JOY);
            }
        };
        f.setTitle("Happiness Support");
        f.addReq(new QuestReqRankMinCount(RankMgmt.ERank.JOY, 6));
        f.addAction(new QuestActionGetMoney(750));
        this.funds.add(f);

        // Funding i is saved as "funding_" + i (its status) and "funding_active_" + i.
        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                for (int i = 0; i < funds.size(); i++) {
                    // Status is stored by its enum name so load can rebuild it with valueOf.
                    MapScreen.get().getData().setP("funding_" + i, funds.get(i).getStatus().name());
                    MapScreen.get().getData().setP("funding_active_" + i, funds.get(i).isActive());
                }
                return false;
            }
        });

        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                for (int i = 0; i < funds.size(); i++) {
                    // A missing status key leaves the funding's current status unchanged, while a
                    // missing active key resets the flag to false through the default.
                    Object v = MapScreen.get().getData().getP("funding_" + i);
                    if (v != null)
                        funds.get(i).setStatus(Fundings.QuestStatus.valueOf(v.toString()));
                    funds.get(i).setActive(MapScreen.get().getData().getPB("funding_active_" + i, false));
                }
                return false;
            }
        });
    }
    public ArrayList<Fundings> get() {
        return this.funds;
    }
    public int getMaxActive() {
        return maxActive;
    }
    /**
     * Only active fundings get updateLogic; inactive ones are left untouched.
     */
    public void nextDay() {
        for (Fundings f : funds) {
            if (f.isActive()) {
                f.updateLogic();
            }
        }
    }
}
