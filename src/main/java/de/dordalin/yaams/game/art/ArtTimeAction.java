/*
 * Runs as a repeating clock action. The constructor marks the art as being in the workshop, links
 * itself to the art and registers with the map clock. Each runStep writes the step into condition
 * or explore and recalculates the price. At 100 it unlinks itself, sends the art back to the depot
 * and posts a notification.
 */
package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.game.art.BaseArt.ArtStatus;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YRepeatTimeAction;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YProgressBar;

/**
 * Workshop work on a depot artwork: restores its condition or explores it up to 100, one point
 * per 10 game minutes. The artwork stays in the workshop meanwhile.
 */
public class ArtTimeAction extends YRepeatTimeAction {

	private BaseArt art;
	private boolean restore;
	private int value;

	public ArtTimeAction(BaseArt art, boolean restore) {
		// The span counts from the current value to 100, times 10: from condition 70 it is 300.
		super(restore ? art.getCondition() : art.getExplore(), 100, (100 - (restore ? art.getCondition() : art.getExplore())) * 10);
		this.art = art;
		this.restore = restore;
		// Starting at start makes getProgress show an empty bar before the first step.
		value = start;
		art.setStatus(ArtStatus.WORKSHOP);
		art.setTimeAction(this);
		MapScreen.get().getClock().addTimeAction(this);
	}

	@Override
	public void runStep(long step) {
		// Capped at end, so the value never exceeds 100.
		value = (int) Math.min(step, end);
		if (restore) {
			art.setCondition(value);
		} else {
			art.setExplore(value);
		}
		art.reCalcDecorPrice();
		if (value >= end) {
			art.setTimeAction(null);
			art.setStatus(ArtStatus.DEPOT);
			MapScreen.get().getMapgui().addNotification(new YNotification(getTitle(), art.getName() + " is back in the depot: "
					+ (restore ? "condition " : "explored ") + value + "%.", new Image(art.getIcon(true))));
		}
	}

	public String getTitle() {
		return restore ? "Restoring" : "Exploring";
	}

	public Actor getProgress() {
		// The bar counts from the starting value: started at 70 and now at 85, it shows 15 of 30.
		return new YProgressBar(value - start, end - start, value + "%");
	}
}
