/*
 * Base for effects a quest item runs; subclasses implement perform and carry a display title.
 */
package de.dordalin.yaams.game.quest.action;

public abstract class BaseQuestAction {

    protected String title;

    public BaseQuestAction(String title) {
        this.title = title;
    }

    public abstract void perform();

    public String getTitle() {
        return title;
    }
}
