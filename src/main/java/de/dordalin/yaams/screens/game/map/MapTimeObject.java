package de.dordalin.yaams.screens.game.map;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YRepeatTimeAction;

/**
 * Shows an image half transparent on a map tile and calls perform() once the game clock has run
 * the given minutes; then the image goes.
 */
public abstract class MapTimeObject extends YRepeatTimeAction {

	protected int x, y;
	protected Image image;

	public MapTimeObject(int x, int y, Image image, int minutes) {
		super(0, minutes, minutes);
		this.x = x;
		this.y = y;
		this.image = image;
		image.setPosition(x * YTilesetHelper.TILESET_LENGTH, y * YTilesetHelper.TILESET_LENGTH);
		image.getColor().a = 0.5f;
		MapScreen.get().getMap().getStage().addActor(image);
		MapScreen.get().getClock().addTimeAction(this);
	}

	@Override
	public void runStep(long step) {
		if (step >= end) {
			image.remove();
			perform();
		}
	}

	public abstract void perform();
}
