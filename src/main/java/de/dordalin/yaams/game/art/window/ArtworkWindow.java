/*
 * Window listing artworks in tabs: depot, buying, displayed and workshop. Buying and workshop are
 * shown only when the scenario settings enable them.
 */
package de.dordalin.yaams.game.art.window;

import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;
import de.dordalin.yaams.ui.YTabWindow;

public class ArtworkWindow extends YTabWindow {
	
	public ArtworkWindow() {
		super("Artworks");
		
		// Tabs appear in the order they are added; all of them must be added before buildIt runs.
		tabbedPane.add(new DepotTab(this));
		if (MapScreen.get().getSettings().isActive(ScenConf.ART_BUY)) {
			tabbedPane.add(new BuyTab());
		}
		tabbedPane.add(new DisplayedTab());
		if (MapScreen.get().getSettings().isActive(ScenConf.WORKSHOP)) {
			tabbedPane.add(new WorkshopTab());
		}
		
		buildIt();
		addTitleIcon(YIcons.getIconI(YIType.ARTWORK));
	}
	
	@Override
	public void close() {
		super.close();
	}
	
}
