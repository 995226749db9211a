/*
 * Debug scenario on a fixed map whose constructor number becomes both id and title, e.g. 2 gives
 * "test2". On start it stores its ids through the base class, grants a large sum of money and adds
 * a quest whose single item wins the game once its street prop requirement holds.
 */
package de.dordalin.yaams.level.test;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.quest.BaseQuest;
import de.dordalin.yaams.game.quest.BaseQuestItem;
import de.dordalin.yaams.game.quest.action.QuestActionWin;
import de.dordalin.yaams.game.quest.req.QuestReqMinProp;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.screens.game.MapScreen;

public class TestScenario extends BaseScenario {

	public TestScenario(int id) {
		super("test" + id, "test" + id, "map/40.tmx");
	}

	@Override
	public void start(MapScreen screen) {
		// Keeps the base behaviour of storing the campaign and scenario ids in the map data.
		super.start(screen);
		screen.getPlayer().addMoney(1000000);
		BaseQuest quest = new BaseQuest("Build the museum");
		BaseQuestItem item = new BaseQuestItem();
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.STREET, 1, 1));
		item.addAction(new QuestActionWin());
		quest.addItem(item);
		screen.getPlayer().getQuests().addQuest(quest);
	}

}
