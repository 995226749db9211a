/*
 * Holds the quests, advances them from a polled updateLogic, and ties their statuses into the
 * map's save and load events. Both handlers are registered in the constructor, so MapScreen.get()
 * must already return the screen whose events and data hold the game.
 */
package de.dordalin.yaams.game.quest;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;

import java.util.LinkedList;

public class QuestMgmt {

    private LinkedList<BaseQuest> quests = new LinkedList<>();
    /**
     * Starts at 10 so the first updateLogic call already updates the quests instead of waiting ten
     * calls.
     */
    private int questtime = 10;

    /**
     * Quest i is saved as "quest_" + i: its status and then its items' statuses, comma separated.
     * On load the scenario's start has rebuilt the quests, and the saved statuses are put back.
     */
    public QuestMgmt() {
        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                for (int i = 0; i < quests.size(); i++) {
                    StringBuilder b = new StringBuilder(quests.get(i).getStatus().name());
                    for (BaseQuestItem item : quests.get(i).getItems()) {
                        b.append(",").append(item.getStatus().name());
                    }
                    MapScreen.get().getData().setP("quest_" + i, b.toString());
                }
                return false;
            }
        });

        MapScreen.get().getEvents().register(MapEventHandler.MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
            @Override
            public boolean perform(Object[] o) {
                // Only as many quests as are currently registered are restored, matched by index;
                // a missing key leaves that quest as it is.
                for (int i = 0; i < quests.size(); i++) {
                    Object v = MapScreen.get().getData().getP("quest_" + i);
                    if (v == null) continue;
                    String[] s = v.toString().split(",");
                    // valueOf throws IllegalArgumentException for a name that is not a QuestStatus
                    // constant.
                    quests.get(i).setStatus(BaseQuestItem.QuestStatus.valueOf(s[0]));
                    // The j <= size bound keeps j - 1 a valid item index: saved statuses beyond
                    // the item count are ignored, and items without a saved status keep their
                    // current one.
                    for (int j = 1; j < s.length && j <= quests.get(i).getItems().size(); j++) {
                        quests.get(i).getItems().get(j - 1).setStatus(BaseQuestItem.QuestStatus.valueOf(s[j]));
                    }
                }
                return false;
            }
        });
    }

    public void updateLogic() {
        if (quests.size() == 0) return;
        // only update the quests every 10th call
        if (++questtime < 10) return;
        questtime = 0;
        for (BaseQuest quest : quests) {
            quest.updateLogic();
        }
    }

    public void addQuest(BaseQuest quest) {
        this.quests.add(quest);
    }

    public LinkedList<BaseQuest> getQuests() {
        return quests;
    }
}
