package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.requirement.ReqBorder;
import de.dordalin.yaams.game.build.requirement.ReqEmptyField;
import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqMaxProp;
import de.dordalin.yaams.game.build.requirement.ReqRoom;
import de.dordalin.yaams.game.build.requirement.ReqScenarioSetting;
import de.dordalin.yaams.game.rooms.BuildActionRoom;
import de.dordalin.yaams.game.rooms.ReqNoRoom;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.game.rooms.RoomMgmt.RoomTyp;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds all build configurations, grouped by build category.
 */
public class BuildManagement {

	/**
	 * Tile ids of the base builds that the constructor registers.
	 */
	public static final int DRINK = 585;
	public static final int TICKET = 154;
	public static final int STREET = 11;
	public static final int FOUNDATION = 493;
	public static final int WALL = 192;

	/**
	 * Store the buildings with their config
	 */
	private HashMap<BuildCat, ArrayList<BuildConfig>> buildings = new HashMap();

	/**
	 * Build Categories
	 */
	public enum BuildCat {
		/**
		 * Walls, doors, tables, foundation, ticket automat
		 */
		BASE,
		/**
		 * All non essentiell stuff, nice to have
		 */
		DECO,
		/**
		 * Room functionality
		 */
		ROOM;
	}

	/**
	 * Different kind of build types
	 */
	public enum BuildTyp {
		/**
		 * Normal object
		 */
		BUILD,
		/**
		 * Normal artwork/object
		 */
		ART,
		/**
		 * Normal object on the floor layer
		 */
		FLOOR,
		/**
		 * Onl placeable in special areas to mark them
		 */
		OVERLAY;
	}

	/**
	 * Properties markers for the map, better than tilid checks.
	 * Mainly used for blocking tiles.
	 */
	public enum MapProp {
		DECOR("Decor"), // decorative, needs foundation, can be located inside/outside, does not block
		FOUNDATION("Foundation"), // walls and objects can only be build on foundation
		WALL("Wall"), // walls do block tiles
		TICKET("Ticket"), // ticket machine work only inside on foundation
		STREET("Street"), // street tiles, used to build tilesets and check building pos
		/**
		 * Entries named null return null from getNamel, so anything that lists or shows property
		 * names has to allow for null.
		 */
		DECOID(null),
		ROOMID(null),
		BLOCKED("Blocked"),
		DOOR("Door"),
		TABLE("Table"),
		ARTID(null),
		ARTTILE(null),
		FLOORTILE(null),
		DRINK("Drinking"),
		BUILDTILE(null);

		private String name;

		MapProp(String name) {
			this.name = name;
		}

		/**
		 * Get the name, null if the property has none.
		 */
		public String getNamel() {
			return name;
		}
	}

	/**
	 * Loads all config for the different buildings.
	 *
	 */
	public BuildManagement() {
		// create foundation
		add(BuildCat.BASE, FOUNDATION, "Foundation", 150, 90).addC(MapProp.FOUNDATION, 1, false).setTyp(BuildTyp.FLOOR).addRequirement(new ReqEmptyField());

		// This get works only because the foundation add above already created the BASE list.
		// Placed before any add, it would hit a null list.
		buildings.get(BuildCat.BASE).add(new WallBuildConfig(WALL, 0));

		// create start config for ticket machine
		add(BuildCat.BASE, TICKET, "Ticket Automat", 300, 120)//
				.addRequirement(new ReqFoundation())//
				.addC(MapProp.TICKET, 2, true)//
				.addRequirement(new ReqMaxProp(MapProp.WALL, 0))//
				.addC(MapProp.BLOCKED, 1, false)//
				.addRequirementDisplay(new ReqScenarioSetting(ScenConf.MONEY));

		// basic street
		add(BuildCat.BASE, STREET, "Street", 10000, 360).//
				addC(MapProp.STREET, 1, true).//
				setTyp(BuildTyp.FLOOR).//
				addRequirement(new ReqEmptyField()).//
				addRequirement(new ReqBorder());

		// doors
		buildings.get(BuildCat.BASE).add(new DoorBuildConfig(454, 0));

		// tables
		buildings.get(BuildCat.BASE).add(new TableBuildConfig(404, 0));

		// vending machine
		add(BuildCat.BASE, DRINK, "Vending Machine", 500, 20).//
				addRequirement(new ReqFoundation()).//
				addC(MapProp.DRINK, 1, true).//
				addRequirement(new ReqMaxProp(MapProp.WALL, 0)).//
				addC(MapProp.BLOCKED, 1, false).//
				setConYR(-1).//
				addRequirementDisplay(new ReqScenarioSetting(ScenConf.DRINK));

		// toilet
		add(BuildCat.BASE, 198, "Man Toilet", 500, 120).//
				addRequirement(new ReqRoom(RoomTyp.TOILET)).//
				addRequirementDisplay(new ReqScenarioSetting(ScenConf.TOILET));

		// toilet
		add(BuildCat.BASE, 199, "Women Toilet", 500, 120).//
				addRequirement(new ReqRoom(RoomTyp.TOILET)).//
				addRequirementDisplay(new ReqScenarioSetting(ScenConf.TOILET));

		// metro
		add(BuildCat.DECO, 50, "Metro Entry", 100000, 24 * 60).//
				addC(MapProp.STREET, 1, true). //
				setTyp(BuildTyp.FLOOR).//
				addRequirement(new ReqEmptyField());

		// floor decorative elements
		addF(72, "Wood Floor 1", 20, 1);
		// Build time is 120 + 40 * decor, so wood floors take 160 and stone floors take 240.
		addF(73, "Wood Floor 2", 20, 1);
		addF(74, "Wood Floor 3", 20, 1);
		addF(75, "Wood Floor 4", 20, 1);
		addF(76, "Stone Floor 1", 50, 3);
		addF(77, "Stone Floor 2", 50, 3);
		addF(78, "Stone Floor 3", 50, 3);
		addF(79, "Stone Floor 4", 50, 3);

		// walls
		this.buildings.get(BuildCat.DECO).add(new WallBuildConfig(195, 3));
		// doors
		for (int id : new int[]{294, 326, 358, 390, 422}) {
			// The DECO list already exists here from the metro entry and floor adds, so get cannot
			// return null.
			this.buildings.get(BuildCat.DECO).add(new DoorBuildConfig(id, 3));
		}
		// tables
		for (int id : new int[]{400, 401, 402, 403, 406}) {
			this.buildings.get(BuildCat.DECO).add(new TableBuildConfig(id, 3));
		}

		// rooms
		add(BuildCat.ROOM, 33, "Depot", 0, 0).//
				setTyp(BuildTyp.OVERLAY)//
				.addRequirement(new ReqNoRoom())//
				.addBuildAction(new BuildActionRoom(RoomMgmt.RoomTyp.DEPOT));
		add(BuildCat.ROOM, 35, "Art Room", 0, 0).//
				setTyp(BuildTyp.OVERLAY)//
				.addRequirement(new ReqNoRoom())//
				.addBuildAction(new BuildActionRoom(RoomMgmt.RoomTyp.ART));
		add(BuildCat.ROOM, 37, "Toilet", 0, 0).//
				setTyp(BuildTyp.OVERLAY)//
				.addRequirement(new ReqNoRoom())//
				.addBuildAction(new BuildActionRoom(RoomMgmt.RoomTyp.TOILET));

	}

	/**
	 * Floors with decor 0 get no DECOR property. For decor 3 the property value is 3 and the build
	 * time is 240.
	 */
	private BuildConfig addF(int id, String name, int price, int decor) {
		BuildConfig b = add(BuildCat.DECO, id, name, price, 120 + 40 * decor).addRequirement(new ReqFoundation()).setTyp(BuildTyp.FLOOR);
		if (decor > 0) {
			b.addC(MapProp.DECOR, decor, true);
		}
		return b;
	}

	/**
	 * Lists are created on first use of a category. Entries keep insertion order, which is the
	 * order BuildWindow shows them in and the order DestroyGameAction matches tile ids in.
	 */
	private BuildConfig add(BuildCat cat, int id, String name, int price, int time) {
		if (!buildings.containsKey(cat)) {
			buildings.put(cat, new ArrayList<BuildConfig>());
		}
		BuildConfig b = new BuildConfig(id, name, price, time);
		buildings.get(cat).add(b);
		return b;
	}

	/**
	 * Get the available things for a build category
	 *
	 * @param cat
	 */
	public ArrayList<BuildConfig> get(BuildCat cat) {
		// Returns the stored list itself, not a copy, so changes by a caller affect every later
		// lookup. Every BuildCat gets a list in the constructor.
		return this.buildings.get(cat);
	}

}
