package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

public class QuestReqTile extends BaseQuestReqMinCount {

	private int tileId;
	private String name;

	/**
	 * count is how many build tiles with the id tileId the map must hold; name is shown in the
	 * description.
	 */
	public QuestReqTile(int count, int tileId, String name) {
		super(count);
		this.tileId = tileId;
		this.name = name;
	}

	@Override
	public String getDesc() {
		return getBaseDesc() + name;
	}

	@Override
	public int getActCount() {
		return MapScreen.get().getData().getAllBuildTilePoints(tileId).size();
	}
}
