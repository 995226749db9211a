/*
 * Holds when getAllPropsPoints, given the map property and minVal, returns at least count points;
 * that number of points is the actual count, and the description ends with prop.getNamel().
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqMinProp extends BaseQuestReqMinCount {

    private BuildManagement.MapProp prop;
    private int minVal;

    public QuestReqMinProp(BuildManagement.MapProp prop, int count, int minVal) {
        super(count);
        this.prop = prop;
        this.minVal = minVal;
    }

    @Override
    public String getDesc() {
        return getBaseDesc() + prop.getNamel();
    }

    @Override
    public int getActCount() {
        return MapScreen.get().getData().getAllPropsPoints(prop, minVal).size();
    }
}
