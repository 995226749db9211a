package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.rooms.BaseRoom;
import de.dordalin.yaams.game.rooms.RoomDepot;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.map.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTabWindow;

/**
 * Window with three tabs over the player's artwork: pieces in the depot, pieces for sale and
 * pieces on display.
 */
public class ArtworkWindow extends YTabWindow {

	protected MapScreen map;

	public ArtworkWindow(MapScreen map) {
		super("Artworks");
		this.map = map;
		tabbedPane.add(new DepotTab());
		tabbedPane.add(new BuyTab());
		tabbedPane.add(new DisplayedTab());
		buildIt();
	}

	public class DisplayedTab extends YSplitTab {

		public DisplayedTab() {
			super("Displayed",
					"At the moment you have no art displayed in your museum."
							+ " Go in depot and place some.");

			// Built once in the constructor, so art placed while the window is open shows up only
			// in a new window.
			for (BaseArt art : map.getPlayer().getArtwork()
					.get2OwnedDisplayed()) {
				addElement(art.getName(), art.getIcon(), art);
			}
		}

		/**
		 * Displayed art has no double-click action.
		 */
		@Override
		protected void doubleClickElement(Button btn) {
		}

		@Override
		protected Actor getInfoPanel(Button btn) {
			return ((BaseArt) btn.getUserObject()).getInfoPanel();
		}

	}

	public class DepotTab extends YSplitTab {

		private VisTextButton sell;
		private VisTextButton place;
		private VisTextButton debugAdd;
		private VisTextButton depot;

		public DepotTab() {
			super(
					"Depot",
					"At the moment you have no art in the camp. You can buy some, if you want.");

			for (BaseArt art : map.getPlayer().getArtwork().get2OwnedInDepot()) {
				addElement(art.getName(), art.getIcon(), art);
			}

			// sell
			sell = new VisTextButton("Sell it");
			// Sells the selected depot piece for half its price, using integer division, so a
			// price of 101 pays 50.
			sell.addCaptureListener(new YChangeListener(false) {
				@Override
				public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
					map.getPlayer().getArtwork()
							.removeArt((BaseArt) active);
					map.getPlayer().addMoney(
							((BaseArt) active).getPrice() / 2);
					// Buttons are matched by identity of their user object, and only the first
					// match is removed.
					for (int i = 0; i < elements.size(); i++) {
						if (((Button) elements.get(i))
								.getUserObject() == active) {
							elements.remove(i);
							break;
						}
					}
					// reset() runs before rebuild() so the sell and place buttons are disabled
					// again and the depot count reflects the removed button.
					reset();
					YSounds.buy();
					rebuild();
				}
			});
			bar.setButton(ButtonBar.ButtonType.HELP, sell);

			// place
			place = new VisTextButton("Place it");
			place.addCaptureListener(new YChangeListener(false) {
				@Override
				public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
					// Passing null is fine because doubleClickElement places the tab's active
					// selection and never reads the button.
					doubleClickElement(null);
				}
			});
			bar.setButton(ButtonBar.ButtonType.LEFT, place);

			// add if debug
			if (YSettings.isDebug()) {
				debugAdd = new VisTextButton("Add Art");
				debugAdd.addCaptureListener(new YChangeListener() {
					@Override
					public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
						BaseArt b = map.getPlayer().getArtwork()
								.generateArt();
						map.getPlayer().getArtwork()
								.get2OwnedInDepot().add(b);
						addElement(b.getName(), b.getIcon(), b);
						rebuild();
					}
				});
				bar.setButton(ButtonBar.ButtonType.FINISH, debugAdd);
			}

			// depot
			depot = new VisTextButton("");
			depot.setDisabled(true);
			bar.setButton(ButtonBar.ButtonType.RIGHT, depot);
			reset();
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
			// Capacity is the sum over all depot rooms. For example, two depots of size 5 holding
			// 3 pieces show "Depot: 3/10".
			int size = 0;
			for (BaseRoom b : map.getPlayer().getRooms().getRooms()) {
				if (b.getTyp() == RoomMgmt.RoomTyp.DEPOT) {
					size += ((RoomDepot) b).getSize();
				}
			}
			depot.setText("Depot: " + elements.size() + "/" + size);
			super.rebuild();
		}

		@Override
		protected void doubleClickElement(Button btn) {
			YSounds.click();
			// Hands the selected piece to the map as a placing action and closes the window, so
			// the next map click places it.
			map.setActiveAction(new GameActionPlaceArt(
					(BaseArt) active, map));
			close();
		}

		@Override
		protected void clickElement(Button btn) {
			place.setText("Place " + ((BaseArt) btn.getUserObject()).getName());
			place.setDisabled(false);
			sell.setDisabled(false);
		}

		@Override
		protected Actor getInfoPanel(Button btn) {
			return ((BaseArt) btn.getUserObject()).getInfoPanel();
		}
	}

	public class BuyTab extends YSplitTab {

		private VisTextButton buy;
		private VisTextButton newArt;
		/**
		 * Shadows the selection of YSplitTab. Only clickElement sets it and reset() clears it, and
		 * buy() reads it without a null check.
		 */
		private BaseArt active;

		public BuyTab() {
			super("Buy",
					"At the moment there is no art to buy. Come back tomorrow.");
			resetElements();

			buy = new VisTextButton("");
			buy.addCaptureListener(new YChangeListener(false) {
				@Override
				public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
					buy();
				}
			});
			bar.setButton(ButtonBar.ButtonType.HELP, buy);

			newArt = new VisTextButton("Look for new Art ("
					+ TextHelper.getMoneyString(-100) + ")");
			newArt.addCaptureListener(new YChangeListener(false) {
				@Override
				public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
					// Costs 100 even though only the button's enabled state checks the balance.
					map.getPlayer().getArtwork().regAvaibleArt();
					map.getPlayer().addMoney(-100);
					YSounds.buy();
					reset();
					resetElements();
					rebuild();
				}
			});
			// Re-evaluated in reset(), because both buying and looking change the money.
			newArt.setDisabled(map.getPlayer()
					.getMoney() < 100);
			bar.setButton(ButtonBar.ButtonType.LEFT, newArt);

			reset();
		}

		public void resetElements() {
			// Cleared first so the list mirrors the available art exactly, without duplicates.
			elements.clear();
			for (BaseArt art : map.getPlayer().getArtwork()
					.get2Avaible()) {
				addElement(art.getName(), art.getIcon(), art);
			}
		}

		@Override
		protected void reset() {
			super.reset();
			active = null;
			buy.setDisabled(true);
			buy.setText("Buy it");
			newArt.setDisabled(map.getPlayer()
					.getMoney() < 100);
		}

		@Override
		protected void doubleClickElement(Button btn) {
			buy();
		}

		protected void buy() {
			// Having exactly the price is enough, and the check happens before anything changes.
			if (map.getPlayer().getMoney() < active
					.getPrice()) {
				YSounds.buzzer();
				return;
			}
			// Removed from the available pool first, then added as owned with DEPOT status.
			map.getPlayer().getArtwork().removeArt(active);
			map.getPlayer().getArtwork()
					.addArt(active, BaseArt.ArtStatus.DEPOT);
			map.getPlayer().addMoney(
					-active.getPrice());
			YSounds.buy();
			// Elements are rebuilt before reset() and rebuild(), so the bought piece has
			// disappeared from the list when it is redrawn.
			resetElements();
			reset();
			rebuild();
		}

		@Override
		protected void clickElement(Button btn) {
			active = (BaseArt) btn.getUserObject();
			buy.setDisabled(map.getPlayer()
					.getMoney() < active.getPrice());
			buy.setText("Buy " + active.getName() + " for "
					+ TextHelper.getMoneyString(active.getPrice()));
		}

		@Override
		protected Actor getInfoPanel(Button btn) {
			return ((BaseArt) btn.getUserObject()).getInfoPanel();
		}
	}
}
