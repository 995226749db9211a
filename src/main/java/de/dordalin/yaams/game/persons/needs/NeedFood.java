/*
 * Handles hunger with importance level 5, using the same structure as NeedDrink. It uses the FOOD
 * need, the "food" flag and food_price, and looks for tiles with the DRINK map property. The need
 * becomes active from 500 on. While the give-up flag is set, each tick adds 50 to LEAVE.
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

public class NeedFood extends BaseNeed {
	public NeedFood() {
		super(PersonManagement.PersonNeeds.FOOD, 5);
	}

	@Override
	public boolean updateLogic(Customer customer, MapScreen map, int deltaTime) {
		// The increase is a fixed 2 per call, not impLevel. From 0 it takes 250 ticks to reach
		// 500.
		customer.addNeed(id, 2);

		if (customer.getNeed(id) <= 0)
			return false;
		if (map.getData().getProps(BuildManagement.MapProp.DRINK,
				customer.getGameX(), customer.getGameY()) >= 1
						&& customer.getWaitMin() == 0

						&& customer.getMoney() >= map.getData().getPI(
								"food_price")
		) {
			// After five minutes FOOD drops to MIN and the "food" flag is removed.
			customer.setWaitMin(5, PersonManagement.PersonDir.NORTH,
					new Runnable() {
						@Override
						public void run() {
							customer.addNeed(id, -BaseNeed.SET_MAX);
							customer.getData().remove("food");

							MapScreen.get()
									.getMap()
									.getPersonStage()
									.getMgmt()
									.showNeed(
											customer, PersonManagement.PersonAnimationNeeds.SUN);

							AnimationHelper.moneyAnimation(
									map.getData().getPI("food_price"),
									customer.getGameX(), customer.getGameY(),
									true);
						}
					});
			return false;
		}

		if (customer.getData().containsKey("food")) {
			customer.addNeed(PersonManagement.PersonNeeds.LEAVE, 50);
			return false;
		}


		if (customer.getNeed(id) >= MAX/2) {
			return true;
		}

		return false;
	}

	@Override
	public void tryToFix(Customer customer, MapScreen map) {
		// The notice is shown only once per flag, whether no tile can be reached or the customer's
		// money is below food_price.
		if (!map.getMap().goToNearestTileFrom(customer,
				BuildManagement.MapProp.DRINK, 1)) {
			if (!customer.getData().containsKey("food")) {
				map.getMapgui()
						.addNotification(
								new YNotification(
										"Hungry",
										customer.getPersonName()
												+ " can not find a Vending Machine or the way is blocked. "
												+ customer
														.getPersonNameProp()
												+ " will leave soon.",
										new Image(YIcons.getBuildIcon(
												BuildManagement.DRINK,
												true))));
				map.getMap().getPersonStage().getMgmt()
				.showNeed(customer,
						PersonManagement.PersonAnimationNeeds.QUESTION);
				customer.getData().put("food", 1);
				YLog.log(id, "food machine missing, leaving", customer.getPersonName());
			}
		} else if (customer.getMoney() < map.getData().getPI("food_price")) {
			if (!customer.getData().containsKey("food")) {
				map.getMapgui()
						.addNotification(
								new YNotification(
										"Hungry",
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
				customer.getData().put("food", 1);
				YLog.log(id,
						"food machine to expensive, leaving", customer.getPersonName());
			}
		}
	}
}
