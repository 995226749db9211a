package de.dordalin.yaams.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;

/**
 * Short animations on the map.
 */
public class AnimationHelper {

	/**
	 * Shows a rising, fading "+amount"/"-amount" over tile (x, y); with book the amount is also
	 * booked to the player.
	 */
	public static void moneyAnimation(int amount, int x, int y, boolean book) {
		VisLabel l = new VisLabel((amount > 0 ? "+" : "") + TextHelper.getMoneyString(amount),
				amount < 0 ? Color.RED : Color.GREEN);
		l.setPosition(x * YTilesetHelper.TILESET_LENGTH, y * YTilesetHelper.TILESET_LENGTH + 16);
		l.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 32, 2), Actions.fadeOut(2)),
				Actions.removeActor()));
		MapScreen.get().getMap().getStage().addActor(l);
		if (book) {
			MapScreen.get().getPlayer().addMoney(amount);
		}
	}

}
