/*
 * Lists the artworks for sale. The player can buy the selected one into the depot, or pay 100 to
 * replace the whole offer with a new set. After a purchase or a new offer, the list is read again
 * from ArtworkMgmt, the selection is cleared and the buttons are enabled again according to the
 * current money.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YChangeListener;

public class BuyTab extends ArtworkTab {

	private VisTextButton buy;
	private VisTextButton newArt;
	/**
	 * The art picked by the last click; buy() pays for and moves this one.
	 */
	private BaseArt active;

	public BuyTab() {
		super("Buy",
				"At the moment there is no art to buy. Come back tomorrow.");
		resetElements();

		buy = new VisTextButton("");
		buy.addCaptureListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				buy();
			}
		});
		bar.setButton(ButtonBar.ButtonType.HELP, buy);

		newArt = new VisTextButton("Look for new Art ("
				+ TextHelper.getMoneyString(-100) + ")");
		newArt.addCaptureListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				// Five new artworks replace the old offer and 100 is paid. The handler does not
				// check the money itself; reset does it through the disabled state, so with 150
				// the player pays, has 50, and reset then disables the button.
				MapScreen.get().getPlayer().getArtwork().regAvaibleArt();
				MapScreen.get().getPlayer().addMoney(-100);
				YSounds.buy();
				reset();
				resetElements();
				rebuild();
			}
		});
		newArt.setDisabled(MapScreen.get().getPlayer()
				.getMoney() < 100);
		bar.setButton(ButtonBar.ButtonType.LEFT, newArt);

		// Runs last because reset touches both buttons built above.
		reset();
	}

	public void resetElements() {
		elements.clear();
		for (BaseArt art : MapScreen.get().getPlayer().getArtwork()
				.getAvaible()) {
			addElement(art.getName(), art.getIcon(true), art);
		}
	}

	@Override
	protected void reset() {
		super.reset();
		active = null;
		buy.setDisabled(true);
		buy.setText("Buy it");
		newArt.setDisabled(MapScreen.get().getPlayer()
				.getMoney() < 100);
	}

	@Override
	protected void doubleClickElement(Button btn) {
		buy();
	}

	protected void buy() {
		if (MapScreen.get().getPlayer().getMoney() < active
				.getPrice()) {
			YSounds.buzzer();
			return;
		}
		// The art is taken out of the sale list before it is added as owned. removeArt drops it
		// from both lists, so the other order would lose the art.
		MapScreen.get().getPlayer().getArtwork().removeArt(active);
		MapScreen.get().getPlayer().getArtwork()
				.addArt(active, BaseArt.ArtStatus.DEPOT);
		MapScreen.get().getPlayer().addMoney(
				-active.getPrice());
		YSounds.buy();
		resetElements();
		reset();
		rebuild();
	}

	@Override
	protected void clickElement(Button btn) {
		active = (BaseArt) btn.getUserObject();
		buy.setDisabled(MapScreen.get().getPlayer()
				.getMoney() < active.getPrice());
		buy.setText("Buy " + active.getName() + " for "
				+ TextHelper.getMoneyString(active.getPrice()));
	}

	@Override
	protected Actor getInfoPanel(Button btn) {
		return ((BaseArt) btn.getUserObject()).getInfoPanel();
	}
}
