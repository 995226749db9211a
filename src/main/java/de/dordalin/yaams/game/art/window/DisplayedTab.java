/*
 * Lists the artworks displayed on the map, read once when the tab is built, so art placed or
 * removed later shows only in a new tab. It offers no actions, and a double-click does nothing.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.screens.game.MapScreen;

public class DisplayedTab extends ArtworkTab {

	public DisplayedTab() {
		super("Displayed",
				"At the moment you have no art displayed in your museum."
						+ " Go in depot and place some.");

		for (BaseArt art : MapScreen.get().getPlayer().getArtwork()
				.getOwnedDisplayed()) {
			addElement(art.getName(), art.getIcon(true), art);
		}
	}

	@Override
	protected void doubleClickElement(Button btn) {
	}

	@Override
	protected Actor getInfoPanel(Button btn) {
		return ((BaseArt) btn.getUserObject()).getInfoPanel();
	}

}
