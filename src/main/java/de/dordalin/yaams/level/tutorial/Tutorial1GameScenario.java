/*
 * Sets up the basic tutorial scenario. The constructor switches off every scenario setting except
 * money and two art kinds, and `start` adds money plus one quest of six steps. Each step gets a
 * description, an icon, a requirement and actions. The action of each step shows the helper
 * message that the next step then uses as its description, so the dialog and the task list name
 * the same goal. The last step's only action is the win, reached once the daily customer
 * requirement of 5 is met.
 */
package de.dordalin.yaams.level.tutorial;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.quest.BaseQuest;
import de.dordalin.yaams.game.quest.BaseQuestItem;
import de.dordalin.yaams.game.quest.action.QuestActionDisplayMessage;
import de.dordalin.yaams.game.quest.action.QuestActionGetArt;
import de.dordalin.yaams.game.quest.action.QuestActionWin;
import de.dordalin.yaams.game.quest.req.QuestReqArtCount;
import de.dordalin.yaams.game.quest.req.QuestReqDailyCustomerCount;
import de.dordalin.yaams.game.quest.req.QuestReqMinProp;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YTextDialogMgmt;

public class Tutorial1GameScenario extends BaseScenario {

	/**
	 * Passes the scenario id, the title and the map file; the advanced tutorial uses the same map
	 * file.
	 */
	public Tutorial1GameScenario() {
		super("tut1", "Basic Tutorial", "map/40.tmx");
		this.desc = "You will learn the basics of how to build a museum, open it and attract the first customers.";
		// Every flag is first set to false, and only afterwards are the three wanted flags set to
		// true; reversing the order would let the loop switch them off again.
		for (ScenarioSettings.ScenConf conf : ScenarioSettings.ScenConf.values()) {
			this.baseData.put(ScenarioSettings.getKey(conf), false);
		}
		this.baseData.put(ScenarioSettings.getKey(ScenarioSettings.ScenConf.MONEY), true);
		this.baseData.put(ScenarioSettings.getKey(ScenarioSettings.ScenConf.ART_IMAGE), true);
		this.baseData.put(ScenarioSettings.getKey(ScenarioSettings.ScenConf.ART_STATURE), true);
	}

	@Override
	public void start(final MapScreen mapScreen) {
		super.start(mapScreen);
		// The money is added after `super.start` has run, on the player the map screen returns.
		mapScreen.getPlayer().addMoney(1000000);
		// Each text is used twice, as a step's description and as the helper message that leads
		// into that step, so editing one string changes both places.
		final String street = "First, we have to plan from where the customers \nshould come. Call from the top right the build menu (third icon or press B) \nand place 2 roads at the edge of the map. After being \nplaced, start the game from the top left (or press Space) and wait \nfor the roads to finish. \nYou can use your gems to speed up the construction.";
		final String fund = "Customers can come now, but where should they go?\nIn order for us to show great art, we need a place where we can present it. \nFirst build the foundation 15x. \nOnly on the foundation can we later build something.";
		final String wall = "Perfect. Now build 5x the wall on the edge, so it is not so drafty.";
		final String art = "The building is standing. It is now time to present our art. \nOpen the arts window (forth icon or press C) and select 2 artworks from the depot and place them in the museum. \nYou can only hang paintings on the wall and place objects on the foundation.\nAllow enough space for customers to look at the art as well.";
		final String ticket = "We are nearly finished. At the end, we have to take care of revenue. Build a ticket machine.";
		final String customer = "Now open the museum in the museum window (first icon or press M) and wait until 5 customers arrive. \nMore customers come when the museum is bigger and shows more art.";

		BaseQuest quest = new BaseQuest("Build the museum");
		BaseQuestItem item;

		item = new BaseQuestItem();
		item.setDesc(street);
		// The first step gets its messages as pre-actions, added in this order; the street text is
		// among them because no earlier step's action shows it.
		item.addPreAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, "But before we have to worry about it, \nwe should first build our museum. \nThrough the map you can scroll with WASD or the arrows. \nIf you want to read my message again, \nclick on the task icon in the upper right corner (fifth icon or press T)"));
		item.addPreAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, street));
		item.addPreAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, "Na, just kidding. Press the multipler near the time or press ,"));
		item.setIcon(YIcons.getBuildIcon(BuildManagement.STREET, true));
		// Requirement on the street map property with the numbers 2 and 1; the 2 matches the two
		// roads the text asks for.
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.STREET, 2, 1));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, fund));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(fund);
		item.setIcon(YIcons.getBuildIcon(BuildManagement.FOUNDATION, true));
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.FOUNDATION, 15, 1));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, wall));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(wall);
		item.setIcon(YIcons.getBuildIcon(BuildManagement.WALL, true));
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.WALL, 5, 1));
		// This step's actions add `QuestActionGetArt` with 5 before the art message, ahead of the
		// art step that asks for artworks from the depot.
		item.addAction(new QuestActionGetArt(5));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, art));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(art);
		item.setIcon(YIcons.getIconD(YIcons.YIType.ARTWORK));
		// Counts artworks whose status is DISPLAYED; the 2 matches the two artworks the art text
		// asks for.
		item.addReq(new QuestReqArtCount(BaseArt.ArtStatus.DISPLAYED, 2));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, ticket));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(ticket);
		item.setIcon(YIcons.getBuildIcon(BuildManagement.TICKET, true));
		// One ticket machine is asked for, as the ticket text says.
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.TICKET, 1, 1));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, customer));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(customer);
		item.setIcon(YIcons.getIconD(YIcons.YIType.PERSONS));
		// The final step's requirement takes a daily customer count of 5, and its only action is
		// the win.
		item.addReq(new QuestReqDailyCustomerCount(5));
		item.addAction(new QuestActionWin());
		quest.addItem(item);

		// The quest is registered with the player's quest list only after all six items have been
		// added to it.
		mapScreen.getPlayer().getQuests().addQuest(quest);
	}
}
