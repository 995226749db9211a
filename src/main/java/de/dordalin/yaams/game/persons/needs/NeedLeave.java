package de.dordalin.yaams.game.persons.needs;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.museum.Museum;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;

public class NeedLeave extends BaseNeed {
	public NeedLeave() {
		super(PersonManagement.PersonNeeds.LEAVE, 0);
	}

	@Override
	public boolean updateLogic(Customer customer, MapScreen map, int deltaTime) {
		// The wish to leave grows by 4 per tick, so a visit lasts at most about 8 hours.
		customer.addNeed(id, deltaTime * 2);

		// Closing time or nothing left to see sends the customer away.
		Museum museum = map.getPlayer().getMuseum();
		int hour = map.getClock().getHour();
		if (!museum.isOpen() || hour >= museum.getOpenTo() || hour < museum.getOpenFrom()
				|| customer.getWantSeeArt().isEmpty())
			customer.addNeed(id, SET_MAX);

		if (customer.getNeed(id) < MAX)
			return false;

		if (map.getData().getProps(BuildManagement.MapProp.STREET, customer.getGameX(), customer.getGameY()) >= 1) {
			customer.removeWithAnimation();
			return false;
		}
		// A way that got lost (blocked or not found) is searched again.
		if (customer.getActiveNeed() == this && customer.getGoalNode() == null)
			tryToFix(customer, map);
		return true;
	}

	@Override
	public void tryToFix(Customer customer, MapScreen map) {
		if (!map.getMap().goToNearestTileFrom(customer, BuildManagement.MapProp.STREET, 1)) {
			YLog.log(id, "no way to the street", customer.getPersonName());
			customer.removeWithAnimation();
		}
	}
}
