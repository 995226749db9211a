/*
 * Builds a window with one tab listing the customers on the person stage. The list is filled in
 * the tab's instance initializer from the persons present at that moment, and selecting an entry
 * shows that customer's own info panel.
 */
package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTabWindow;

/**
 * Lists the customers now in the museum with their info panel.
 */
public class PersonsWindow extends YTabWindow {

	public PersonsWindow() {
		super("Persons");
		addTitleIcon(YIcons.getIconI(YIcons.YIType.PERSONS));
		tabbedPane.add(new YSplitTab("Customers", "There are no customers in the museum.") {
			{
				// Only Customer actors are listed. Each entry stores the customer as its user
				// object, which getInfoPanel casts back.
				for (Actor a : MapScreen.get().getMap().getPersonStage().getPersons())
					if (a instanceof Customer)
						addElement(((Customer) a).getPersonName(),
								new TextureRegionDrawable(((Customer) a).getActor().getPreviewRegion()), a);
			}

			@Override
			protected void doubleClickElement(Button btn) {
			}

			@Override
			protected Actor getInfoPanel(Button btn) {
				return ((Customer) btn.getUserObject()).getInfoPanel();
			}
		});
		setResizable(true);
		buildIt();
	}
}
