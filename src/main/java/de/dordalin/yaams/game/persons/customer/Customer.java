/*
 * Models one customer on the map: its need values, money, the artworks it wants to see and has
 * seen, and a timed wait. Each tick updateLogic asks every need handler from the person management
 * to change this customer's values and to report whether its need is active. Of the active needs,
 * the one with the lowest importance level is chosen, and its tryToFix runs once when the choice
 * changes. A handler can start a wait through setWaitMin; its runnable fires when the wait runs
 * out and the chosen need is cleared. removeWithAnimation and remove end the visit and add the
 * final JOY value to the player's stats.
 */
package de.dordalin.yaams.game.persons.customer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.persons.BasePerson;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.game.persons.needs.BaseNeed;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler;
import de.dordalin.yaams.screens.game.personStage.PersonStage;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YProgressBar;
import de.dordalin.yaams.ui.YTable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public class Customer extends BasePerson {

	/**
	 * Need values. addNeed keeps them between BaseNeed.MIN and BaseNeed.MAX, and getNeed reads a
	 * missing key as 0.
	 */
	private HashMap<PersonManagement.PersonNeeds, Integer> needs;
	/**
	 * Free-form flags shared with the need handlers. NeedDrink and NeedFood store "drink" or
	 * "food" here to mark that the customer has given up on that need.
	 */
	private HashMap<String, Object> data;
	private int money;
	/**
	 * The need last handed tryToFix. It is cleared only when a wait finishes, not when its handler
	 * stops reporting active.
	 */
	private BaseNeed activeNeed;

	private MapScreen map;
	/**
	 * UIds of displayed artworks picked at creation. NeedJoy removes each one once it has been
	 * viewed.
	 */
	private LinkedList<Integer> wantSeeArt;
	private LinkedList<Integer> hasSeeArt;

	/**
	 * Minutes left in the current wait. waitMinRun runs once when this count drops from above zero
	 * to zero or below.
	 */
	private int waitMin;
	private Runnable waitMinRun;

	private String name;
	private boolean sex;

	public Customer(int x, int y, PersonStage persons, MapScreen map) {
		// The third argument is a random number turned into text, drawn from a smaller range in
		// debug mode.
		super(x, y, String.valueOf(NamesGenerator.getIntBetween(0,
				YSettings.isDebug() ? 4 : 135)), persons);
		this.map = map;

		needs = new HashMap<>();
		data = new HashMap<>();
		// These needs start anywhere from -1000 to 500. Below 500, NeedDrink and NeedFood report
		// themselves inactive, so most customers begin with no such need.
		addNeed(PersonManagement.PersonNeeds.TOILET,
				NamesGenerator.getIntBetween(-1000, 500));
		addNeed(PersonManagement.PersonNeeds.DRINK,
				NamesGenerator.getIntBetween(-1000, 500));
		addNeed(PersonManagement.PersonNeeds.FOOD,
				NamesGenerator.getIntBetween(-1000, 500));

		sex = Math.random() > 0.5;
		name = (sex ? NamesGenerator.getFemale() : NamesGenerator.getMale())
				+ " " + NamesGenerator.getSurname();

		money = NamesGenerator.getIntBetween(30, 70);

		hasSeeArt = new LinkedList<>();
		wantSeeArt = new LinkedList<>();
		// Picks min(random 4..6, displayed art count) distinct artworks. A duplicate pick undoes
		// the i++ with i--, so the loop runs until that many different UIds are found. If no art
		// is displayed, wantCount is 0 and the list stays empty, which makes NeedJoy ask the
		// customer to leave.
		int artCount = map.getPlayer().getArtwork()
				.getArts(BaseArt.ArtStatus.DISPLAYED).size();
		for (int i = 0, wantCount = Math.min(
				NamesGenerator.getIntBetween(4, 6), artCount); i < wantCount; i++) {
			int artUId = map
					.getPlayer()
					.getArtwork()
					.getArts(BaseArt.ArtStatus.DISPLAYED)
					.get(NamesGenerator.getIntBetween(0, artCount)).getUId();
			if (!wantSeeArt.contains(artUId))
				wantSeeArt.add(artUId);
			else
				i--;
		}
	}

	@Override
	public void updateLogic(int deltaMin) {
		super.updateLogic(deltaMin);

		// Example: waitMin 5 with deltaMin 3 leaves 2. The next tick gives -1, which is clamped to
		// 0, and the runnable fires. This happens before the needs are evaluated, so clearing
		// activeNeed lets this same tick choose a new need.
		if (waitMin > 0) {
			waitMin -= deltaMin;
			if (waitMin <= 0) {
				waitMin = 0;
				waitMinRun.run();
				activeNeed = null;
			}
		}
		boolean changes = false;
		// Every handler's updateLogic runs on every tick, even after a need has been chosen,
		// because these calls also raise or lower the need values.
		for (PersonManagement.PersonNeeds need : PersonManagement.PersonNeeds
				.values()) {
			BaseNeed baseNeed = persons.getMgmt().getNeed(need);
			if (baseNeed == null)
				continue;
			boolean active = baseNeed.updateLogic(this, map, deltaMin);

			// A different active need replaces the current one only if its importance level is
			// strictly lower. For example, DRINK (3) replaces JOY (7), but JOY never replaces
			// DRINK, and on a tie the earlier need stays.
			if (active && activeNeed != baseNeed) {
				if (activeNeed == null
						|| baseNeed.getImpLevel() < activeNeed.getImpLevel()) {
					activeNeed = baseNeed;
					changes = true;
				}
			}
		}

		// tryToFix is called only when the choice changes, so a need that stays chosen is not
		// retried on each tick.
		if (changes) {
			Gdx.app.debug("Customer", "try to fix new need:"
					+ activeNeed.getId());
			activeNeed.tryToFix(this, map);
		}
	}

	public int getNeed(PersonManagement.PersonNeeds need) {
		if (!needs.containsKey(need))
			return 0;
		return needs.get(need);
	}

	/**
	 * Creates or adds, then clamps. Adding SET_MAX (2000) gives MAX from any start value, for
	 * example -1000 + 2000 = 1000. Adding -SET_MAX gives MIN the same way.
	 */
	public void addNeed(PersonManagement.PersonNeeds need, int val) {

		if (!needs.containsKey(need))
			needs.put(need, val);
		else
			needs.put(need, needs.get(need) + val);
		if (needs.get(need) > BaseNeed.MAX)
			needs.put(need, BaseNeed.MAX);
		if (needs.get(need) < BaseNeed.MIN)
			needs.put(need, BaseNeed.MIN);
	}

	public int getMoney() {
		return money;
	}

	public void addMoney(int money) {
		this.money += money;
	}

	public int getWaitMin() {
		return waitMin;
	}

	/**
	 * Replaces any earlier wait and its runnable. A waitMin of 0 or less never fires the runnable,
	 * because updateLogic only counts down while the value is positive.
	 */
	public void setWaitMin(int waitMin, PersonManagement.PersonDir dir,
			Runnable runnable) {
		this.waitMin = waitMin;
		this.waitMinRun = runnable;

		MapScreen.get().getMap().getPersonStage().getMgmt()
				.showNeed(this, PersonManagement.PersonAnimationNeeds.DOTDOT);

		actor.setDirection(dir);
	}

	public String getPersonName() {
		return name;
	}

	public String getPersonNameProp() {
		return sex ? "she" : "he";
	}

	/**
	 * The actor is removed at once, so a copy of its preview image is placed on the map stage and
	 * fades out over one second. The icon shows the final JOY: 750 or more gives HEART, 400 to 749
	 * gives SINGLENOTE, -400 to 399 gives SLEEPING, and anything lower gives ANGER.
	 */
	public void removeWithAnimation() {
		Image image = new Image(actor.getPreviewRegion());
		image.setPosition(actor.getX(), actor.getY());
		image.addAction(Actions.sequence(Actions.fadeOut(1),
				Actions.removeActor()));
		map.getMap().getStage().addActor(image);

		if (needs.get(PersonManagement.PersonNeeds.JOY) >= 750) {
			map.getMap()
					.getPersonStage()
					.getMgmt()
					.showNeed(this,
							PersonManagement.PersonAnimationNeeds.HEART);
		} else if (needs.get(PersonManagement.PersonNeeds.JOY) >= 400) {
			map.getMap()
					.getPersonStage()
					.getMgmt()
					.showNeed(this,
							PersonManagement.PersonAnimationNeeds.SINGLENOTE);
		} else if (needs.get(PersonManagement.PersonNeeds.JOY) >= -400) {
			map.getMap()
					.getPersonStage()
					.getMgmt()
					.showNeed(this,
							PersonManagement.PersonAnimationNeeds.SLEEPING);
		}else{
			   map.getMap().getPersonStage().getMgmt()
						.showNeed(this, PersonManagement.PersonAnimationNeeds.ANGER);
		}
		remove();
	}

    public void askToLeave(){
        // SET_MAX drives LEAVE to MAX whatever its current value.
        addNeed(PersonManagement.PersonNeeds.LEAVE, BaseNeed.SET_MAX);
        // A positive JOY is halved. For example, JOY 600 adds -300 and becomes 300. A JOY of 0
        // adds nothing.
        addNeed(PersonManagement.PersonNeeds.JOY, (int) (-getNeed(PersonManagement.PersonNeeds.JOY) * (getNeed(PersonManagement.PersonNeeds.JOY) > 0 ? 0.5 : 2.0)));
        map.getMap()
                .getPersonStage()
                .getMgmt()
                .showNeed(this, PersonManagement.PersonAnimationNeeds.ANGER);
    }
    
	@Override
	public boolean remove() {
		YLog.log("Customer", getPersonName() + " is destroyed");
		boolean result = super.remove();

		map.getEvents().perform(
				MapEventHandler.MapEventHandlerTyp.CUSTOMER_LEAVE, this);
		map.getPlayer()
				.getStats()
				.add(Stats.EStats.CUSTOMERJOY,
						needs.get(PersonManagement.PersonNeeds.JOY));
		return result;
	}

	public BaseNeed getActiveNeed() {
		return activeNeed;
	}

	public LinkedList<Integer> getWantSeeArt() {
		return wantSeeArt;
	}

	public LinkedList<Integer> getHasSeeArt() {
		return hasSeeArt;
	}

	public boolean isSex() {
		return sex;
	}

	/**
	 * Builds a new table on each call from the current values. The toilet, drink and food rows
	 * appear only when the scenario enables those settings.
	 */
	public YTable getInfoPanel() {
		YTable table = new YTable();
		table.addH("Basics");
		table.addL("Name", name);
		table.addL("Money", TextHelper.getMoneyString(money));
		if (waitMin > 0)
			table.addL("Wait", TextHelper.getLongTimeString(waitMin));
		table.addL(
				"Happiness",
				persons.getMgmt().getNeedsText(PersonManagement.PersonNeeds.JOY,
						getNeed(PersonManagement.PersonNeeds.JOY)));
		if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.TOILET))
			table.addL(
					"Toilet",
					persons.getMgmt().getNeedsText(
							PersonManagement.PersonNeeds.TOILET,
							getNeed(PersonManagement.PersonNeeds.TOILET)));
		if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.DRINK))
			table.addL(
					"Thirsty",
					persons.getMgmt().getNeedsText(
							PersonManagement.PersonNeeds.DRINK,
							getNeed(PersonManagement.PersonNeeds.DRINK)));
		if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.FOOD))
			table.addL(
					"Hungry",
					persons.getMgmt().getNeedsText(
							PersonManagement.PersonNeeds.FOOD,
							getNeed(PersonManagement.PersonNeeds.FOOD)));
		if (wantSeeArt.size() > 0) {
			table.addH("Want to see");
			for (int artId : wantSeeArt) {
				BaseArt art = map.getPlayer().getArtwork().getArt(artId);
				table.add(new Image(art.getIcon(true))).align(Align.right);
				table.add(new VisLabel(art.getName())).align(Align.left)
						.fillX().row();
			}
		}

		// Outside debug mode the panel ends here, and the debug section below is skipped.
		if (!YSettings.isDebug())
			return table;

		table.addH("Debug Infos");
		table.addL("Image", new Image(getActor().getPreviewRegion()));
		for (PersonManagement.PersonNeeds need : PersonManagement.PersonNeeds
				.values())
			table.addL(
					need.toString().toLowerCase(),
					new YProgressBar(getNeed(need) + 1000, 2000, String
							.valueOf(getNeed(need))));
		if (getGoalNode() != null)
			table.addL("Goal", "X: " + getGoalNode().getX() + "Y: "
					+ getGoalNode().getY());
		if (getActiveNeed() != null)
			table.addL("Active Need", getActiveNeed().getId().toString()
					.toLowerCase());
		table.addL("Art Seen", Arrays.toString(getHasSeeArt().toArray()));
		table.addL("Art Want See", Arrays.toString(getWantSeeArt().toArray()));
		table.addL(
				"Actor",
				"Color: " + getActor().getColor() + " Count: "
						+ getActor().getActions().size + " Ani:"
						+ getActor().isStop());
		return table;
	}

	/**
	 * Returns the live map, not a copy. The need handlers add and remove flags through it.
	 */
	public HashMap<String, Object> getData() {
		return data;
	}
}
