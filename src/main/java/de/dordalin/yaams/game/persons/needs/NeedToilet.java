/*
 * Handles a customer's toilet need, which grows by impLevel on each update. Once the need is
 * positive, a customer within one tile of a toilet for their sex is served after a five-minute
 * wait that clears the need. If no toilet can be reached, tryToFix sets the "toilet" flag once and
 * shows a notification, and each later update then adds 50 to the leave need and returns false.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;

public class NeedToilet extends BaseNeed {
	public NeedToilet() {
		super(PersonManagement.PersonNeeds.TOILET, 2);
	}

	/**
	 * The build tile of the toilet for the customer's sex: 199 for women, 198 for men.
	 */
	private int getToilet(Customer customer) {
		return customer.isSex() ? 199 : 198;
	}

	@Override
	public boolean updateLogic(final Customer customer, MapScreen map, int deltaTime) {
		customer.addNeed(id, impLevel);

		// A need of 0 or less ends the update early.
		if (customer.getNeed(id) <= 0)
			return false;

		// The customer is served on the toilet or next to it, whichever the way allows.
		if (customer.getWaitMin() == 0)
			for (YPoint p : map.getData().getAllBuildTilePoints(getToilet(customer)))
				if (Math.abs(p.x - customer.getGameX()) <= 1 && Math.abs(p.y - customer.getGameY()) <= 1) {
					// Reached only when a toilet lies within one tile in each direction, for
					// example a customer at (4,5) and a toilet at (5,6). The wait guard above
					// keeps a running wait from being restarted.
					customer.setWaitMin(5, PersonManagement.PersonDir.NORTH, new Runnable() {
						@Override
						public void run() {
							customer.addNeed(id, -SET_MAX);
							// Clearing the flag lets a later failed search notify again.
							customer.getData().remove("toilet");
							MapScreen.get().getMap().getPersonStage().getMgmt().showNeed(customer,
									PersonManagement.PersonAnimationNeeds.SUN);
						}
					});
					return false;
				}

		// The "toilet" flag marks a failed search; while it is set the customer wants to leave.
		if (customer.getData().containsKey("toilet")) {
			customer.addNeed(PersonManagement.PersonNeeds.LEAVE, 50);
			return false;
		}
		return true;
	}

	@Override
	public void tryToFix(Customer customer, MapScreen map) {
		// The flag check keeps the notification and the log entry from repeating on every failed
		// search.
		if (!map.getMap().getPersonStage().goToNearestTileFrom(customer,
				map.getData().getAllBuildTilePoints(getToilet(customer)))
				&& !customer.getData().containsKey("toilet")) {
			map.getMapgui().addNotification(new YNotification("Toilet", customer.getPersonName()
					+ " can not find a Toilet or the way is blocked. " + customer.getPersonNameProp()
					+ " will leave soon.", new Image(YIcons.getBuildIcon(getToilet(customer), true))));
			map.getMap().getPersonStage().getMgmt().showNeed(customer, PersonManagement.PersonAnimationNeeds.QUESTION);
			customer.getData().put("toilet", 1);
			YLog.log(id, "toilet missing, leaving", customer.getPersonName());
		}
	}
}
