/*
 * A quest condition polled by checkReq, with text used for titles and panels.
 */
package de.dordalin.yaams.game.quest.req;

public interface IQuestRequirement {

    public boolean checkReq();
    public String getDesc();
}
