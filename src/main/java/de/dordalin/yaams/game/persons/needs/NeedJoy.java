/*
 * Handles enjoyment with importance level 7, the highest number of the three handlers, so DRINK
 * and FOOD replace it. Each tick JOY falls by 5 and gains the DECOR value of the tile the customer
 * stands on. When unseen art is visible and the customer is not waiting, a viewing wait starts,
 * facing the art. After it, the art counts as seen and JOY rises, more for wanted art and scaled
 * by an art room's bonus. Extreme JOY or an empty wanted list sets LEAVE to MAX.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.Gdx;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.game.rooms.BaseRoom;
import de.dordalin.yaams.game.rooms.RoomArt;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.LinkedList;

public class NeedJoy extends BaseNeed {
	public NeedJoy() {
		super(PersonManagement.PersonNeeds.JOY, 7);
	}

	@Override
	public boolean updateLogic(final Customer customer, final MapScreen map, int deltaTime) {
		// The net change per tick is DECOR - 5. For example, DECOR 8 gives +3.
		customer.addNeed(id, -5);
		customer.addNeed(
				id,
				map.getData().getProps(BuildManagement.MapProp.DECOR,
						customer.getGameX(), customer.getGameY()));

		final int x = customer.getGameX();
		final int y = customer.getGameY();

		// Only the first unseen art starts a wait, because of the break below. The waitMin check
		// keeps it to one viewing at a time.
		for (final BaseArt art : map.getPlayer().getArtwork()
				.getVisibleArtAt(x, y)) {
			if (!customer.getHasSeeArt().contains(art.getUId())
					&& customer.getWaitMin() <= 0) {
				int dX = art.getPos().getX() - x;
				int dY = art.getPos().getY() - y;

				// A vertical offset takes precedence over a horizontal one. When both offsets are
				// 0, the customer faces WEST.
				final PersonManagement.PersonDir dir = dY > 0 ? PersonManagement.PersonDir.NORTH
						: (dY < 0 ? PersonManagement.PersonDir.SOUTH
						: (dX > 0 ? PersonManagement.PersonDir.EAST
						: PersonManagement.PersonDir.WEST));
				customer.setWaitMin(
						NamesGenerator.getIntBetween(2, 20),
						dir, new Runnable() {
							@Override
							public void run() {
								customer.getHasSeeArt().add(art.getUId());
								YSounds.camera();

								BaseRoom room = MapScreen
										.get()
										.getPlayer()
										.getRooms()
										.getRoomAt(
												customer.getGameX(),
												customer.getGameY());
								// A RoomArt bonus of 20 gives a factor of 1.2. Wanted art then
								// adds 240 JOY and other art adds 60.
								float bonus = 1
										+ (room != null && room instanceof RoomArt ? room
										.getBonus() / 100f
										: 0);

								if (customer.getWantSeeArt().contains(
										art.getUId())) {
									YLog.log(id, "customer found his art");
									// The cast makes LinkedList remove the UId value rather than
									// the element at that index.
									customer.getWantSeeArt().remove(
											(Object) art.getUId());

									MapScreen.get()
											.getMap()
											.getPersonStage()
											.getMgmt()
											.showNeed(
													customer,
													PersonManagement.PersonAnimationNeeds.SUN);
									customer.addNeed(id,
											(int) (200 * bonus));
								} else {
									MapScreen.get()
											.getMap()
											.getPersonStage()
											.getMgmt()
											.showNeed(
													customer,
													PersonManagement.PersonAnimationNeeds.SINGLENOTE);
									customer.addNeed(id,
											(int) (50 * bonus));
								}

								customer.clearGoalPos();
							}
						});
				break;
			}
		}

		// Once LEAVE is at MAX, the need is reported inactive and the checks below are skipped.
		if (customer.getNeed(PersonManagement.PersonNeeds.LEAVE) == BaseNeed.MAX)
			return false;

		// JOY at MAX (1000) or at -600 or below pushes LEAVE to MAX. The need may still report
		// active below.
		if (customer.getNeed(id) >= BaseNeed.MAX
				|| customer.getNeed(id) <= -600) {
			Gdx.app.debug(id.toString(), "has " + customer.getNeed(id) + " want to leave");
			customer.addNeed(PersonManagement.PersonNeeds.LEAVE, BaseNeed.SET_MAX);
		}

		// This also covers customers created when no art was displayed.
		if (customer.getWantSeeArt().size() == 0) {
			Gdx.app.debug("Joy", "has no more art. want to leave");
			customer.addNeed(PersonManagement.PersonNeeds.LEAVE, BaseNeed.SET_MAX);
			return false;
		}

		// Otherwise JOY reports active on every tick, so it is chosen whenever no other need is.
		return true;
	}

	@Override
	public void tryToFix(Customer customer, MapScreen map) {
		// Each remaining wanted artwork adds its own goal points to one shared list, and the
		// customer heads for the nearest one. If no point can be reached, LEAVE is set to MAX.
		LinkedList<YPoint> points = new LinkedList<>();
		for (int i = 0; i < customer.getWantSeeArt().size(); i++)
			map.getPlayer().getArtwork()
					.getArt(customer.getWantSeeArt().get(i))
					.addCustomerGoalPoint(points);

		Gdx.app.debug("joy", "go to art random " + points.size());
		if (!map.getMap().getPersonStage().goToNearestTileFrom(customer, points)) {
			Gdx.app.debug("Joy", "can not find a way to the art, leave");
			customer.addNeed(PersonManagement.PersonNeeds.LEAVE, BaseNeed.SET_MAX);
		}
	}
}
