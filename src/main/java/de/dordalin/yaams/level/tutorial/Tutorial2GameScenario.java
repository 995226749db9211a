/*
 * Sets up the advanced tutorial on the same map as the basic one. `start` adds money and a single
 * quest whose six steps go from a small museum, through toilets and a vending machine, to rank
 * goals and a funding request that ends in a win. As in the basic tutorial, each step's last
 * action shows the helper message that the next step uses as its description. Unlike the basic
 * tutorial, the constructor leaves the scenario settings as the base class sets them.
 */
package de.dordalin.yaams.level.tutorial;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.museum.rank.RankMgmt;
import de.dordalin.yaams.game.quest.BaseQuest;
import de.dordalin.yaams.game.quest.BaseQuestItem;
import de.dordalin.yaams.game.quest.action.QuestActionDisplayMessage;
import de.dordalin.yaams.game.quest.action.QuestActionGetArt;
import de.dordalin.yaams.game.quest.action.QuestActionWin;
import de.dordalin.yaams.game.quest.req.QuestReqArtCount;
import de.dordalin.yaams.game.quest.req.QuestReqMinFund;
import de.dordalin.yaams.game.quest.req.QuestReqMinProp;
import de.dordalin.yaams.game.quest.req.QuestReqRankMinCount;
import de.dordalin.yaams.game.quest.req.QuestReqTile;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YTextDialogMgmt;

public class Tutorial2GameScenario extends BaseScenario {

	public Tutorial2GameScenario() {
		super("tut2", "Advanced Tutorial", "map/40.tmx");
		// Only the description is set here; no `baseData` flags are changed.
		this.desc = "You will to make the customers happy and generate a nice profit.";
	}

	@Override
	public void start(MapScreen mapScreen) {
		super.start(mapScreen);
		mapScreen.getPlayer().addMoney(1000000);

		// The texts serve both as step descriptions and as the helper messages that introduce the
		// steps, so a change shows up in both places.
		final String start = "At the beginning we need a small museum. Use your knowledge from the first tutorial. \nBuild a ticket machine, a street and show 5 artworks.";
		final String toilet = "A basic need is the toilet. Build a room and a men's and women's toilets.";
		final String automat = "Another basic need is to eat and drink. The easiest way is to set up a vending machine.";
		final String rank = "How successful our museum is, we can see in the overview (first icon, m) in the rating tab. \nThe task now is to improve the joy rating. It makes sense to open the museum and to speed up the game until the next day.";
		final String artrank = "Very nice. There are ranks are a bit more difficult. Now it's time to improve on the artwork. \nAccording to the description, we need 15 artworks. Time to buy a few more in the art overview. \nYou probably also need to enlarge the museum.";
		final String fund = "With all the preparation, we have definitely acquired the first rank for our museum. \nThat mean, we are entitled to the promotion of the city. Apply now for the promotion.";

		BaseQuest quest = new BaseQuest("Build the museum");
		BaseQuestItem item;

		item = new BaseQuestItem();
		item.setDesc(start);
		item.setIcon(YIcons.getIconD(YIcons.YIType.MUSEUM));
		// The first step shows its own description through a pre-action, since no earlier step's
		// action shows it. It also runs `QuestActionGetArt` with 5, matching the five artworks it
		// asks to show.
		item.addPreAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, start));
		item.addPreAction(new QuestActionGetArt(5));
		// Three requirements are attached to this one step: a street, a ticket machine and five
		// displayed artworks.
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.STREET, 1, 1));
		item.addReq(new QuestReqMinProp(BuildManagement.MapProp.TICKET, 1, 1));
		item.addReq(new QuestReqArtCount(BaseArt.ArtStatus.DISPLAYED, 5));
		// Two messages follow in order, and the second is the toilet text the next step uses as
		// its description.
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, "Our museum thrives on customer satisfaction. Every customer has different needs. \nIn the overview (4th icon or button p) you can see the needs."));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, toilet));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(toilet);
		// The icon id is the same number as the tile in the second requirement below.
		item.setIcon(YIcons.getBuildIcon(199, true));
		// Each tile requirement takes 1, a tile id and a label; the two calls differ in id and
		// label.
		item.addReq(new QuestReqTile(1, 198, "men toilet"));
		item.addReq(new QuestReqTile(1, 199, "women toilet"));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, "In addition to the toilet there is the depot room (works of art are stored better) \nand the art room (exhibition bonus for the same works of art). \nThe requirements can be displayed in the room overview (3th, r)."));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, automat));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(automat);
		item.setIcon(YIcons.getBuildIcon(BuildManagement.DRINK, true));
		// Here the tile id comes from `BuildManagement.DRINK`, the same constant used for the icon
		// above.
		item.addReq(new QuestReqTile(1, BuildManagement.DRINK, "vending machine"));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, "The (basic) needs are satisfied. Guests have works of art that they like to see. \nAccordingly, we should build the museum so that there is always enough space."));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, "If the customers have seen enough art, they are happy and hopefully tell their friends that they will come. \nMore customers will come, if your museum is big enough, you have enough streets and the old customers are happy"));
		// The third message is the rank text, which becomes the next step's description.
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, rank));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(rank);
		item.setIcon(YIcons.getIconD(YIcons.YIType.JOY));
		// Rank requirement on JOY with the number 4; completing it shows the artrank text.
		item.addReq(new QuestReqRankMinCount(RankMgmt.ERank.JOY, 4));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, artrank));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(artrank);
		// Rank requirement on ART with the number 2; the art step has no icon call.
		item.addReq(new QuestReqRankMinCount(RankMgmt.ERank.ART, 2));
		item.addAction(new QuestActionDisplayMessage(YTextDialogMgmt.YCharacter.HELPER, fund));
		quest.addItem(item);

		item = new BaseQuestItem();
		item.setDesc(fund);
		// Fund requirement with 1; meeting it runs the win action, which ends the quest.
		item.addReq(new QuestReqMinFund(1));
		item.addAction(new QuestActionWin());
		quest.addItem(item);

		mapScreen.getPlayer().getQuests().addQuest(quest);
	}

}
