/*
 * Split tab for artworks whose info panel comes from the selected button's artwork.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.ui.YSplitTab;

public abstract class ArtworkTab extends YSplitTab {
	
	public ArtworkTab(String title, String error) {
		super(title, error);
	}
	
	@Override
	protected Actor getInfoPanel(Button btn) {
		// Each button's user object must be a BaseArt, or the cast fails.
		return ((BaseArt) btn.getUserObject()).getInfoPanel();
	}
	
	
}
