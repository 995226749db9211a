package de.dordalin.yaams.game.museum.funding;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.quest.BaseQuestItem;

/**
 * A funding the player can apply for in the museum window. Once active, it is updated at each
 * next day like a quest item.
 */
public abstract class Fundings extends BaseQuestItem {

	private boolean active;

	@Override
	public abstract Drawable getIcon();

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
