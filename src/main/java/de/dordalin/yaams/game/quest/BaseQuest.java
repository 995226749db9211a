/*
 * Groups quest items into one quest worked through in list order. updateLogic runs the quest's
 * pre-actions once, then updates its items until one is unfinished. Only when all items are
 * finished does it run the quest's actions and mark the quest FINISH.
 */
package de.dordalin.yaams.game.quest;

import de.dordalin.yaams.game.quest.action.BaseQuestAction;
import de.dordalin.yaams.game.quest.req.IQuestRequirement;

import java.util.LinkedList;

public class BaseQuest extends BaseQuestItem {

    private LinkedList<BaseQuestItem> items = new LinkedList<>();

    public BaseQuest(String title) {
        // a quest is made of items, it has no requirements of its own
        req = null;
        this.title = title;
    }

    @Override
    public BaseQuestItem addReq(IQuestRequirement requirement) {
        throw new IllegalAccessError();
    }

    @Override
    public boolean updateLogic() {
        if (status == QuestStatus.FINISH) return true;
        if (status == QuestStatus.PAUSE) return false;

        if (status == QuestStatus.PRESTART) {
            for (BaseQuestAction bqa : preActions) {
                bqa.perform();
            }
            status = QuestStatus.RUNNING;
        }

        // An unfinished item ends the pass, so later items wait until all earlier ones finish; a
        // paused item holds the whole quest.
        for (BaseQuestItem r : items) {
            if (!r.updateLogic())
                return false;
        }

        for (BaseQuestAction bqa : actions) {
            bqa.perform();
        }

        status = QuestStatus.FINISH;

        return true;
    }

    public LinkedList<BaseQuestItem> getItems() {
        return items;
    }

    public LinkedList<BaseQuestItem> getVisibleItems() {
        LinkedList<BaseQuestItem> l = new LinkedList<>();
        boolean nextB = false;
        // Every finished item is kept, and so is the first unfinished one; the loop stops at the
        // second unfinished item, e.g. FINISH, RUNNING, FINISH, PRESTART yields the first three.
        for (BaseQuestItem r : items) {
            if (r.getStatus() == QuestStatus.FINISH) {
                l.add(r);
            } else {
                if (nextB) break;
                nextB = true;
                l.add(r);
            }
        }
        return l;
    }

    public BaseQuest addItem(BaseQuestItem bqi) {
        items.add(bqi);
        return this;
    }

    @Override
    public String getTitle() {
        return (status == QuestStatus.FINISH ? "(v) " : "") + title;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
