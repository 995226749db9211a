/*
 * Requirement base that holds while the subclass's actual count stays at or below a limit, so
 * equal counts pass.
 */
package de.dordalin.yaams.game.quest.req;

public abstract class BaseQuestReqMaxCount implements IQuestRequirementCount {

    protected int count;

    public BaseQuestReqMaxCount(int count) {
        this.count = count;
    }

    /**
     * E.g. 7 against a limit of 5 gives "Have max. 7/5 ", and subclasses append the noun.
     */
    protected String getBaseDesc() {
        return "Have max. " + getActCount() + "/" + count + " ";
    }

    @Override
    public boolean checkReq() {
        if (getActCount() <= count)
            return true;
        return false;
    }

    @Override
    public int getMaxCount() {
        return count;
    }
}
