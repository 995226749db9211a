/*
 * A window with a single tab that lists every room of the player; selecting an entry shows that
 * room's own info panel.
 */
package de.dordalin.yaams.game.rooms;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTabWindow;

/**
 * Lists the player's rooms with their type, size and bonus.
 */
public class RoomWindow extends YTabWindow {

	public RoomWindow() {
		super("Rooms");
		tabbedPane.add(new YSplitTab("Rooms", "You have no rooms. Mark some with Build > Rooms.") {
			{
				for (BaseRoom r : MapScreen.get().getPlayer().getRooms().getRooms()) {
					addElement(r.getName(), YIcons.getIconD(YIType.ROOM), r);
				}
			}

			// A double click on a room does nothing.
			@Override
			protected void doubleClickElement(Button btn) {
			}

			@Override
			protected Actor getInfoPanel(Button btn) {
				return ((BaseRoom) btn.getUserObject()).getInfoPanel();
			}
		});
		buildIt();
		addTitleIcon(YIcons.getIconI(YIType.ROOM));
	}

}
