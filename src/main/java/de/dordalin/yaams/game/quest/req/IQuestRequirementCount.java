/*
 * A requirement that compares an actual count with a target count.
 */
package de.dordalin.yaams.game.quest.req;

public interface IQuestRequirementCount extends IQuestRequirement{

    public int getActCount();
    public int getMaxCount();
}
