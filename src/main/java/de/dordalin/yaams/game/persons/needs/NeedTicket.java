/*
 * Drives a customer's ticket need. While no ticket is held, a customer on or beside a ticket
 * machine who has enough money starts a five-minute wait, and at its end the entry price is paid
 * and the need is set to its maximum. updateLogic returns true only when the ticket is missing and
 * no payment can start there. tryToFix walks the customer to a machine; when no way exists or the
 * money is short, it notifies the player and sets the leave need to its maximum.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.AnimationHelper;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;

public class NeedTicket extends BaseNeed {
	public NeedTicket() {
		super(PersonManagement.PersonNeeds.TICKET, 1);
	}

	@Override
	public boolean updateLogic(final Customer customer, final MapScreen map, int deltaTime) {
		// A ticket is held once the need is at its maximum.
		if (customer.getNeed(id) == MAX)
			return false;

		// The price is read once and captured, so the wait charges the price that held when it
		// began, even if the player changes it meanwhile.
		final int price = map.getPlayer().getEntryPrice();
		// The machine marks its own tile with 2 and the tiles around it with 1.
		if (map.getData().getProps(BuildManagement.MapProp.TICKET, customer.getGameX(), customer.getGameY()) >= 1
				&& customer.getWaitMin() == 0 && customer.getMoney() >= price) {
			customer.setWaitMin(5, PersonManagement.PersonDir.NORTH, new Runnable() {
				@Override
				public void run() {
					customer.addNeed(id, SET_MAX);
					customer.addMoney(-price);
					AnimationHelper.moneyAnimation(price, customer.getGameX(), customer.getGameY(), true);
				}
			});
			return false;
		}
		return true;
	}

	@Override
	public void tryToFix(Customer customer, MapScreen map) {
		String mess;
		// A found path still ends in leaving when the money is short; only a found path with
		// enough money returns quietly.
		if (!map.getMap().goToNearestTileFrom(customer, BuildManagement.MapProp.TICKET, 1))
			mess = " can not find a Ticket Automat or the way is blocked. ";
		else if (customer.getMoney() < map.getPlayer().getEntryPrice())
			mess = " can not pay the entry price of "
					+ TextHelper.getMoneyString(map.getPlayer().getEntryPrice()) + ". ";
		else
			return;
		map.getMapgui().addNotification(new YNotification("Ticket", customer.getPersonName() + mess
				+ customer.getPersonNameProp() + " will leave.", new Image(YIcons.getBuildIcon(BuildManagement.TICKET, true))));
		map.getMap().getPersonStage().getMgmt().showNeed(customer, PersonManagement.PersonAnimationNeeds.ANGER);
		customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
		YLog.log(id, "no ticket, leaving", customer.getPersonName());
	}
}
