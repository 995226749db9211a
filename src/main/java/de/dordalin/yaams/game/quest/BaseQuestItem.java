/*
 * Models one step of a quest: requirements that must all hold, pre-actions run when it first
 * updates, and actions run once when it completes. Status moves from PRESTART to RUNNING on the
 * first updateLogic, and to FINISH once every requirement passes. PAUSE stops progress until the
 * status is set otherwise from outside. When title or description are not set, they are derived
 * from the requirements, as is the UI info panel.
 */
package de.dordalin.yaams.game.quest;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.game.quest.action.BaseQuestAction;
import de.dordalin.yaams.game.quest.req.IQuestRequirement;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YTable;

import java.util.LinkedList;

public class BaseQuestItem {

    protected LinkedList<IQuestRequirement> req = new LinkedList<>();
    protected LinkedList<BaseQuestAction> actions = new LinkedList<>();
    protected LinkedList<BaseQuestAction> preActions = new LinkedList<>();
    protected String title, desc;
    protected QuestStatus status = QuestStatus.PRESTART;
    protected Drawable icon = YIcons.getIconD(YIcons.YIType.TASK);
    protected boolean showDetail = true;

    public boolean updateLogic() {
        if(status != QuestStatus.FINISH)
            YLog.log("Quest", "Update " + getTitle() + " " + status);
        if (status == QuestStatus.FINISH) return true;
        if (status == QuestStatus.PAUSE) return false;

        // Pre-actions run only on the move out of PRESTART, so they fire once even though
        // updateLogic is polled repeatedly.
        if (status == QuestStatus.PRESTART) {
            for (BaseQuestAction bqa : preActions) {
                bqa.perform();
            }
            status = QuestStatus.RUNNING;
        }

        // Requirements are rechecked on every call while RUNNING; an empty requirement list passes
        // at once, finishing the item on its first update.
        if (!checkReq())
            return false;

        for (BaseQuestAction bqa : actions) {
            bqa.perform();
        }

        // Setting FINISH makes later calls return true at the top, so the actions never run twice.
        status = QuestStatus.FINISH;

        return true;
    }

    public boolean checkReq() {
        for (IQuestRequirement r : req) {
            if (!r.checkReq())
                return false;
        }
        return true;
    }

    public String getTitle() {
        // Falls back to the first requirement's description, so it needs either a title or at
        // least one requirement.
        return (status == QuestStatus.FINISH ? "(v) " : "") + (title == null ? req.get(0).getDesc() : title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VisTable getInfoPanel() {
        YTable table = new YTable();
        // The "Description" entry is added only when details are shown and a description exists.
        if (showDetail && desc != null)
            table.addH("Description");
        if (desc != null) {
            VisLabel l = new VisLabel(desc);
            l.setWrap(true);
            table.add(l).fill().colspan(2).row();
        }
        // With details off only the description is shown; tasks and actions are listed only when
        // non-empty, each on its own row spanning both columns.
        if (showDetail) {
            if (req.size() > 0) {
                table.addH("Tasks");
                for (IQuestRequirement r : req) {
                    table.add(r.getDesc()).fill().colspan(2).row();
                }
            }

            if (actions.size() > 0) {
                table.addH("Actions");
                for (BaseQuestAction a : actions) {
                    table.add(a.getTitle()).fill().colspan(2).row();
                }
            }
        }
        return table;
    }

    public String getDesc() {
        if (desc == null) {
            // Without a set description, the requirement descriptions are joined by newlines, e.g.
            // "Have 3/5 Customer" and "Have 10/20 Money" become two lines; with no requirements
            // the result is an empty string.
            StringBuilder b = new StringBuilder();
            for (IQuestRequirement r : req) {
                if (b.length() > 0)
                    b.append("\n");
                b.append(r.getDesc());
            }
            return b.toString();
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BaseQuestItem addReq(IQuestRequirement requirement) {
        req.add(requirement);
        return this;
    }

    public BaseQuestItem addAction(BaseQuestAction bqa) {
        actions.add(bqa);
        return this;
    }

    public BaseQuestItem addPreAction(BaseQuestAction bqa) {
        preActions.add(bqa);
        return this;
    }

    public QuestStatus getStatus() {
        return status;
    }

    public void setStatus(QuestStatus status) {
        this.status = status;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public enum QuestStatus {PRESTART, RUNNING, PAUSE, FINISH}
}
