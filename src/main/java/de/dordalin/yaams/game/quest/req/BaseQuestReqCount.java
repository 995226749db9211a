/*
 * Abstract count requirement that holds a target count and the map screen, and is met once the
 * subclass's getActCount reaches count.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

public abstract class BaseQuestReqCount implements IQuestRequirementCount{
	
	protected int count;
	protected MapScreen mapScreen;
	
	public BaseQuestReqCount(int count, MapScreen mapScreen) {
		this.count = count;
		this.mapScreen = mapScreen;
	}
	
	/**
	 * Gives a prefix such as "Have 2/5 " for subclasses to extend.
	 */
	protected String getBaseDesc(){
		return "Have "+getActCount()+"/"+count+" ";
	}
	
	@Override
	public boolean checkReq() {
		if (getActCount()>=count)return true;
		return false;
	}
	
	@Override
	public int getMaxCount() {
		return count;
	}
	
}
