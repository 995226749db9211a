/*
 * Handles thirst with importance level 3. Each tick raises DRINK by that level. If the customer
 * stands on a drink tile, is not waiting and has at least drink_price, a five-minute wait starts,
 * after which DRINK drops to MIN. The need becomes active from 500 on. tryToFix walks the customer
 * to the nearest drink tile. If none is reachable or the price is too high, it posts one notice
 * and sets the "drink" flag. While that flag is set, each tick adds 50 to LEAVE.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.AnimationHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;

public class NeedDrink extends BaseNeed {
	public NeedDrink() {
		super(PersonManagement.PersonNeeds.DRINK, 3);
	}

	@Override
	public boolean updateLogic(Customer customer, MapScreen map, int deltaTime) {
		// The increase uses impLevel, 3 per call whatever deltaTime is. From 0 it takes about 167
		// ticks to reach 500.
		customer.addNeed(id, impLevel);

		// Buying is only tried while DRINK is positive.
		if (customer.getNeed(id) <= 0)
			return false;

		if (map.getData().getProps(BuildManagement.MapProp.DRINK,
				customer.getGameX(), customer.getGameY()) >= 1
						&& customer.getWaitMin() == 0

						&& customer.getMoney() >= map.getData().getPI(
								"drink_price")
		) {
			// The runnable sets DRINK to MIN whatever its value and clears the give-up flag, so
			// the customer can buy again later.
			customer.setWaitMin(5, PersonManagement.PersonDir.NORTH,
					new Runnable() {
						@Override
						public void run() {
							customer.addNeed(id, -BaseNeed.SET_MAX);
							customer.getData().remove("drink");

							MapScreen.get()
									.getMap()
									.getPersonStage()
									.getMgmt()
									.showNeed(
											customer, PersonManagement.PersonAnimationNeeds.SUN);

							AnimationHelper.moneyAnimation(
									map.getData().getPI("drink_price"),
									customer.getGameX(), customer.getGameY(),
									true);
						}
					});
			// A purchase in progress does not report the need as active.
			return false;
		}

		if (customer.getData().containsKey("drink")) {
			// LEAVE grows by 50 per tick while the flag is set. From 0 it reaches MAX after 20
			// ticks, unless a later purchase clears the flag.
			customer.addNeed(PersonManagement.PersonNeeds.LEAVE, 50);
			return false;
		}

		// The need becomes active from half the maximum on.
		if (customer.getNeed(id) >= MAX / 2) {
			return true;
		}

		return false;
	}

	@Override
	public void tryToFix(Customer customer, MapScreen map) {
		// goToNearestTileFrom returns false when no drink tile can be reached. The flag check
		// shows the notice only once until a purchase clears the flag.
		if (!map.getMap().goToNearestTileFrom(customer,
				BuildManagement.MapProp.DRINK, 1)) {
			if (!customer.getData().containsKey("drink")) {
				map.getMapgui()
						.addNotification(
								new YNotification(
										"Thirsty",
										customer.getPersonName()
												+ " can not find a Vending Machine or the way is blocked. "
												+ customer
														.getPersonNameProp()
												+ " will leave soon.",
										new Image(YIcons.getBuildIcon(
												BuildManagement.DRINK,
												true))));
				map.getMap()
				.getPersonStage()
				.getMgmt()
				.showNeed(customer,
						PersonManagement.PersonAnimationNeeds.QUESTION);
				customer.getData().put("drink", 1);
				YLog.log(id,
						"drink machine missing, leaving", customer.getPersonName());
			}
		} else if (customer.getMoney() < map.getData().getPI("drink_price")) {
			if (!customer.getData().containsKey("drink")) {
				map.getMapgui()
						.addNotification(
								new YNotification(
										"Thirsty",
										customer.getPersonName()
												+ " can not buy at a Vending Machine. The price is to high. "
												+ customer
														.getPersonNameProp()
												+ " will leave soon.",
										new Image(YIcons.getBuildIcon(
												BuildManagement.DRINK,
												true))));
				map.getMap()
				.getPersonStage()
				.getMgmt()
				.showNeed(customer,
						PersonManagement.PersonAnimationNeeds.QUESTION);
				customer.getData().put("drink", 1);
				YLog.log(id,
						"drink machine to expensive, leaving", customer.getPersonName());
			}
		}
	}
}
