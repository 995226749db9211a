package de.dordalin.yaams.game.quest;

import java.util.LinkedList;

public class QuestMgmt {

    private LinkedList<BaseQuest> quests = new LinkedList<>();
    /**
     * Starting at 10 makes the first call update at once: ++ gives 11, it resets to 0, and the
     * tenth call after that updates again.
     */
    private int questtime = 10;

    public void updateLogic() {
        // With no quests the counter does not advance.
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
