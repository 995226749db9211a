/*
 * Resizable tabbed info window for one map field. The constructor looks up what occupies the field
 * and adds a tab for a Customer standing there, one for an artwork placed there, and, in debug
 * mode, a tab of raw field data; buildIt is called only after all tabs have been added.
 */
package de.dordalin.yaams.game.action;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.BasePerson;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.game.persons.customer.FieldCustomerTab;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTabWindow;
import de.dordalin.yaams.ui.YTable;

public class FieldWindow extends YTabWindow {

	public FieldWindow(final MapScreen map, final int x, final int y) {
		super("Info about Field " + x + "/" + y);

		BasePerson person = map.getMap().getPersonStage().getPersonMatrix(x, y);
		// The instanceof test already rejects null, so persons that are not customers get no tab.
		if (person != null && person instanceof Customer) {
			tabbedPane.add(new FieldCustomerTab((Customer) person));
		}
		final BaseArt art = map.getPlayer().getArtwork().getArtAt(x, y);
		if (art != null) {
			tabbedPane.add(new Tab(false, false) {
				@Override
				public String getTabTitle() {
					return art.getName();
				}

				@Override
				public Table getContentTable() {
					return art.getInfoPanel();
				}
			});
		}
		// field info.
		if (YSettings.isDebug()) {
			tabbedPane.add(new Tab(false, false) {
				@Override
				public String getTabTitle() {
					return "Field " + x + "/" + y;
				}

				@Override
				public Table getContentTable() {
					// Each call builds a fresh table, so the values shown are read from the map
					// data at that moment.
					YTable t = new YTable();
					t.addL("Floor", map.getData().getFloorTile(x, y) + " ");
					t.addL("Build", map.getData().getBuildTile(x, y) + " ");
					t.addL("Art", map.getData().getArtTile(x, y) + " ");

					for (BuildManagement.MapProp prop : BuildManagement.MapProp.values()) {
						// Appending " " turns each value into a string, so a null shows as "null
						// "; there is one row per MapProp constant, labelled in lower case.
						t.addL(prop.toString().toLowerCase(), map.getData()
								.getProps(prop, x, y)
								+ " ");
					}
					if (map.getMap().getPersonStage().getPersonMatrix(x, y) != null)
						t.addL("Person", map.getMap().getPersonStage()
								.getPersonMatrix(x, y)
								+ " ");

					return t.createScrollPaneInTable();
				}
			});
		}
		setResizable(true);
		buildIt();
	}

}
