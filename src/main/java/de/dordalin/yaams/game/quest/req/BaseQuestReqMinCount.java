/*
 * Requirement base that holds once the subclass's actual count reaches a target; equal counts
 * pass, e.g. 5 of 5.
 */
package de.dordalin.yaams.game.quest.req;

public abstract class BaseQuestReqMinCount implements IQuestRequirementCount {

    protected int count;

    public BaseQuestReqMinCount(int count) {
        this.count = count;
    }

    /**
     * Builds "Have 3/5 " for 3 of 5, leaving the noun to subclasses.
     */
    protected String getBaseDesc() {
        return "Have " + getActCount() + "/" + count + " ";
    }

    @Override
    public boolean checkReq() {
        if (getActCount() >= count)
            return true;
        return false;
    }

    @Override
    public int getMaxCount() {
        return count;
    }
}
