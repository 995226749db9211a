/*
 * Lists the owned artworks in the depot. The selected one can be sold for half its price when the
 * scenario allows selling, or handed to a placing action on the map, which closes the window. A
 * disabled button serves as a label that shows the listed count against the summed size of all
 * depot rooms, refreshed on every rebuild. In debug mode a button generates art straight into the
 * depot.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.GameActionPlaceArt;
import de.dordalin.yaams.game.rooms.BaseRoom;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;

public class DepotTab extends ArtworkTab {

	private VisTextButton sell;
	private VisTextButton place;
	private VisTextButton debugAdd;
	private VisTextButton depot;
	private ArtworkWindow window;

	public DepotTab(ArtworkWindow window) {
		super(
				"Depot",
				"At the moment you have no art in the camp. You can buy some, if you want.");
		this.window = window;

		// sell
		sell = new VisTextButton("Sell it");
		sell.addCaptureListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				// Sells at half price with integer division, so an artwork priced 301 brings 150.
				// Its entry is then removed from the list by identity, so the tab need not read
				// the depot again.
				MapScreen.get().getPlayer().getArtwork()
						.removeArt((BaseArt) active);
				MapScreen.get().getPlayer().addMoney(
						((BaseArt) active).getPrice() / 2);
				for (int i = 0; i < elements.size(); i++) {
					if (elements.get(i)
							.getUserObject() == active) {
						elements.remove(i);
						break;
					}
				}
				reset();
				YSounds.buy();
				rebuild();
			}
		});
		// Without the setting the button is still built with its listener; it is only left off the
		// bar.
		if (MapScreen.get().getSettings().isActive(ScenConf.ART_SELL)) {
			bar.setButton(ButtonBar.ButtonType.HELP, sell);
		}

		// place
		place = new VisTextButton("Place it");
		place.addCaptureListener(new YChangeListener(false) {
			@Override
			public void changedY(Actor actor) {
				// No button is passed; doubleClickElement works from the current selection only.
				doubleClickElement(null);
			}
		});
		bar.setButton(ButtonBar.ButtonType.LEFT, place);

		// add if debug
		if (YSettings.isDebug()) {
			debugAdd = new VisTextButton("Add Art");
			debugAdd.addCaptureListener(new YChangeListener() {
				@Override
				public void changedY(Actor actor) {
					BaseArt b = MapScreen.get().getPlayer().getArtwork()
							.generateArt();
					MapScreen.get().getPlayer().getArtwork()
							.addArt(b, BaseArt.ArtStatus.DEPOT);
					addElement(b.getName(), b.getIcon(true), b);
					rebuild();
				}
			});
			bar.setButton(ButtonBar.ButtonType.FINISH, debugAdd);
		}

		// depot
		depot = new VisTextButton("");
		// Never enabled: it only shows the count set in rebuild.
		depot.setDisabled(true);
		bar.setButton(ButtonBar.ButtonType.RIGHT, depot);
		// Called after all buttons exist, since reset disables sell and place.
		reset();
	}

	/**
	 * The list is read again each time the tab is shown: the workshop may have taken art.
	 */
	@Override
	public void onShow() {
		elements.clear();
		for (BaseArt art : MapScreen.get().getPlayer().getArtwork().getOwnedInDepot()) {
			addElement(art.getName(), art.getIcon(true), art);
		}
		reset();
		// the pane shows the content before it calls onShow
		rebuild();
	}

	@Override
	protected void reset() {
		super.reset();
		sell.setDisabled(true);
		place.setDisabled(true);
		place.setText("Place it");
	}

	@Override
	protected void rebuild() {
		// Capacity is the sum of the sizes of all depot rooms: rooms of size 4 and 6 with three
		// listed artworks show Depot: 3/10.
		int size = 0;
		for (BaseRoom b : MapScreen.get().getPlayer().getRooms().getRooms()) {
			if (b.getTyp() == RoomMgmt.RoomTyp.DEPOT) {
				size += b.getSize();
			}
		}
		depot.setText("Depot: " + elements.size() + "/" + size);
		super.rebuild();
	}

	@Override
	protected void doubleClickElement(Button btn) {
		YSounds.click();
		MapScreen.get().getInputs().setActiveAction(new GameActionPlaceArt(
				(BaseArt) active, MapScreen.get()));
		window.close();
	}

	@Override
	protected void clickElement(Button btn) {
		// Enables both actions for the clicked art; reset disables them again.
		place.setText("Place " + ((BaseArt) btn.getUserObject()).getName());
		place.setDisabled(false);
		sell.setDisabled(false);
	}

	@Override
	protected Actor getInfoPanel(Button btn) {
		return ((BaseArt) btn.getUserObject()).getInfoPanel();
	}
}
