/*
 * Builds a resizable info window for one map cell at x/y. When the cell's person is a Customer, it
 * adds a first tab showing that customer's money, needs, goal, wait time, art lists and actor
 * state. It always adds a "Field" tab with the cell's floor, build and art tiles and every map
 * property. Each tab assembles its YTable from the map and customer inside getContentTable.
 */
package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YProgressBar;
import de.dordalin.yaams.ui.YTabWindow;
import de.dordalin.yaams.ui.YTable;

import java.util.Arrays;

public class CustomerWindow extends YTabWindow {

	public CustomerWindow(final MapScreen map, final int x, final int y) {
		super("Info about Field " + x + "/" + y);

		// The customer tab only appears if the person at this cell is a Customer, and the
		// instanceof check also rejects null.
		BasePerson person = map.getMap().getPersonStage().getPersonMatrix(x, y);
		if (person != null && person instanceof Customer) {
			final Customer customer = (Customer) person;

			tabbedPane.add(new Tab(false, false) {

				@Override
				public String getTabTitle() {
					return customer.getPersonName();
				}

				@Override
				public Table getContentTable() {
					YTable t = new YTable();
					t.addL("Name", customer.getPersonName());
					t.addL("Image", new Image(customer.getActor().getCurrentRegion()));
					t.addL("Money", TextHelper.getMoneyString(customer.getMoney()));

					for (PersonManagement.PersonNeeds need : PersonManagement.PersonNeeds.values()) {
						// The bar gets need+1000 against 2000, so a need of 0 sits at 1000, the
						// midpoint; the label shows the raw need.
						t.addL(need.toString().toLowerCase(), new YProgressBar(customer.getNeed(need) + 1000, 2000, customer.getNeed(need) + ""));
					}

					if (customer.getGoalNode() != null) {
						t.addL("Goal", "X: " + customer.getGoalNode().getX() + "Y: " + customer.getGoalNode().getY());
					}
					
					if (customer.getActiveNeed()!=null){
						t.addL("Active Need", customer.getActiveNeed().getId().toString().toLowerCase());
					}
					
					t.addL("Wait Time", customer.getWaitMin() + " ");

					t.addL("Art Seen", Arrays.toString(customer.getHasSeeArt().toArray()));
					t.addL("Art Want See", Arrays.toString(customer.getWantSeeArt().toArray()));
					
					t.addL("Actor", "Color: "+customer.getActor().getColor()+" Count: "+customer.getActor().getActions().size+" Ani:"+customer.getActor().isStop());
					return t;
				}
			});
		}

		tabbedPane.add(new Tab(false, false) {

			@Override
			public String getTabTitle() {
				return "Field";
			}

			@Override
			public Table getContentTable() {
				YTable t = new YTable();
				t.addL("Floor", map.getMap().getFloorTile(x, y) + " ");
				t.addL("Build", map.getMap().getBuildTile(x, y) + " ");
				t.addL("Art", map.getMap().getArtTile(x, y) + " ");

				for (BuildManagement.MapProperties prop : BuildManagement.MapProperties.values()) {
					t.addL(prop.toString().toLowerCase(), map.getMap().getProps(prop, x, y) + " ");
				}
				
				// The person is looked up again here because this tab is added even when no
				// Customer was found above.
				if (map.getMap().getPersonStage().getPersonMatrix(x, y)!=null){
					t.addL("Person", map.getMap().getPersonStage().getPersonMatrix(x, y)+" ");
				}
				return t;
			}
		});

		setResizable(true);
		// buildIt runs after both tabs are added, and the size is then set to half the screen in
		// each dimension.
		buildIt();
		setWidth(Gdx.graphics.getWidth() / 2);
		setHeight(Gdx.graphics.getHeight() / 2);
	}

}
