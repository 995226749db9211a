/*
 * Builds a tabbed window with a save tab only on a map screen, and with a load tab unless it was
 * opened right after saving.
 */
package de.dordalin.yaams.saveload;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTabWindow;

/**
 * Combined load and save window
 * 
 *
 */
public class SaveLoadWindow extends YTabWindow {

	public SaveLoadWindow(IScreen screen, boolean onlyload, boolean afterSave) {
		super("Save & Load");
		if (screen instanceof MapScreen) tabbedPane.add(new SaveTab(screen, afterSave));
		if (!afterSave) tabbedPane.add(new LoadTab(screen));
		
		buildIt();
		
		// With onlyload and both tabs present, the load tab, which is added last, is selected.
		if (onlyload) if (tabbedPane.getTabs().size >= 2) tabbedPane.switchTab(tabbedPane.getTabs().size-1);
	}
	
}
