/*
 * A tab for one customer, titled with the customer's name. Its content shows the customer's info
 * panel in a scroll pane and a button that calls askToLeave.
 */
package de.dordalin.yaams.game.persons.customer;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.layout.HorizontalFlowGroup;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.ui.YTable;
import de.dordalin.yaams.ui.YTextButton;

public class FieldCustomerTab extends Tab {
    private Customer customer;

    public FieldCustomerTab(Customer customer) {
        super(false, false);
        this.customer = customer;
    }


    @Override
    public String getTabTitle() {
        return customer.getPersonName();
    }

    @Override
    public Table getContentTable() {
        // A new table and a new info panel are built on each call, so the content shows the
        // customer's values as they are at that moment.
        YTable table = new YTable();
        table.add(customer.getInfoPanel().createScrollPane()).expand().row();
        HorizontalFlowGroup buttonBar = new HorizontalFlowGroup(2);
        buttonBar.addActor(new YTextButton("Ask the customer to leave") {
            @Override
            public void perform() {
                customer.askToLeave();
            }
        });
        table.add(buttonBar);
        return table;
    }
}
