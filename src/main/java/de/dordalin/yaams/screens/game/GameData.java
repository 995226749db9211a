package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Everything a savegame holds: the props and tiles of every field and the values of the game.
 */
public class GameData implements Json.Serializable {

	private int width, height;

	/**
	 * One int per field and prop, index x + y * width.
	 */
	private HashMap<String, int[]> props = new HashMap<String, int[]>();

	/**
	 * Tile ids of the layers, -1 = none.
	 */
	private int[] buildTiles, floorTiles, artTiles;

	private HashMap<String, Object> values = new HashMap<String, Object>();

	/**
	 * Creates the fields for the map size, unless a loaded game already has them.
	 */
	public void init(int width, int height) {
		if (buildTiles != null) {
			return;
		}
		this.width = width;
		this.height = height;
		buildTiles = emptyLayer();
		floorTiles = emptyLayer();
		artTiles = emptyLayer();
	}

	private int[] emptyLayer() {
		int[] layer = new int[width * height];
		java.util.Arrays.fill(layer, -1);
		return layer;
	}

	/**
	 * Draws the stored tiles on the map, e.g. after a load.
	 */
	public void restoreTiles() {
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (getFloorTile(x, y) >= 0)
					setFloorTile(getFloorTile(x, y), x, y);
				if (getBuildTile(x, y) >= 0)
					setBuildTile(getBuildTile(x, y), x, y);
				if (getArtTile(x, y) >= 0)
					setArtTile(getArtTile(x, y), x, y);
			}
		}
	}

	private boolean valid(int x, int y) {
		return x >= 0 && y >= 0 && x < width && y < height;
	}

	public int getProps(MapProp prop, int x, int y) {
		if (!valid(x, y) || !props.containsKey(prop.name())) {
			return 0;
		}
		return props.get(prop.name())[x + y * width];
	}

	public void addProps(MapProp prop, int x, int y, int value) {
		if (!valid(x, y)) {
			return;
		}
		if (!props.containsKey(prop.name())) {
			props.put(prop.name(), new int[width * height]);
		}
		props.get(prop.name())[x + y * width] += value;
		// Blocked fields change the ways of the persons.
		if (prop == MapProp.BLOCKED && MapScreen.get() != null && MapScreen.get().getMap() != null) {
			MapScreen.get().getMap().getPersonStage().setReBuildNodes(true);
		}
	}

	/**
	 * Adds value at (x, y) and spreads it outwards, one less per step (towards 0 for negative
	 * values): a value of 2 marks the field with 2 and its neighbours with 1. The same call with
	 * the negative value undoes it exactly.
	 */
	public void addPropsRekursive(MapProp prop, int x, int y, int value, boolean stopOnWall) {
		int steps = Math.abs(value);
		int sign = value < 0 ? -1 : 1;
		for (int dx = -steps + 1; dx < steps; dx++) {
			for (int dy = -steps + 1; dy < steps; dy++) {
				int dist = Math.abs(dx) + Math.abs(dy);
				if (dist >= steps) {
					continue;
				}
				if (stopOnWall && dist > 0 && getProps(MapProp.WALL, x + dx, y + dy) > 0) {
					continue;
				}
				addProps(prop, x + dx, y + dy, sign * (steps - dist));
			}
		}
	}

	/**
	 * All fields whose prop is at least min; empty, never null, when none.
	 */
	public LinkedList<YPoint> getAllPropsPoints(MapProp prop, int min) {
		LinkedList<YPoint> points = new LinkedList<YPoint>();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (getProps(prop, x, y) >= min) {
					points.add(new YPoint(x, y));
				}
			}
		}
		return points;
	}

	public LinkedList<YPoint> getAllBuildTilePoints(int id) {
		LinkedList<YPoint> points = new LinkedList<YPoint>();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (getBuildTile(x, y) == id) {
					points.add(new YPoint(x, y));
				}
			}
		}
		return points;
	}

	private int getTile(int[] layer, int x, int y) {
		return valid(x, y) ? layer[x + y * width] : -1;
	}

	private void setTile(int[] layer, MapProp prop, int id, int x, int y) {
		layer[x + y * width] = id;
		if (id < 0) {
			MapScreen.get().getMap().removeTile(prop, x, y);
		} else {
			MapScreen.get().getMap().setTile(prop, id, x, y);
		}
	}

	public int getBuildTile(int x, int y) {
		return getTile(buildTiles, x, y);
	}

	public void setBuildTile(int id, int x, int y) {
		setTile(buildTiles, MapProp.BUILDTILE, id, x, y);
	}

	public void removeBuildTile(int x, int y) {
		setBuildTile(-1, x, y);
	}

	public int getFloorTile(int x, int y) {
		return getTile(floorTiles, x, y);
	}

	public void setFloorTile(int id, int x, int y) {
		setTile(floorTiles, MapProp.FLOORTILE, id, x, y);
	}

	public void removeFloorTile(int x, int y) {
		setFloorTile(-1, x, y);
	}

	public int getArtTile(int x, int y) {
		return getTile(artTiles, x, y);
	}

	public void setArtTile(int id, int x, int y) {
		setTile(artTiles, MapProp.ARTTILE, id, x, y);
	}

	public void removeArtTile(int x, int y) {
		setArtTile(-1, x, y);
	}

	public Object getP(String key) {
		return values.get(key);
	}

	public void setP(String key, Object value) {
		values.put(key, value);
	}

	public boolean getPB(String key, boolean def) {
		return values.containsKey(key) ? (Boolean) values.get(key) : def;
	}

	/**
	 * 0 when unset; any stored Number is read as int.
	 */
	public int getPI(String key) {
		return values.containsKey(key) ? ((Number) values.get(key)).intValue() : 0;
	}

	public HashMap<String, Object> getValues() {
		return values;
	}

	/**
	 * What the save list shows: campaign, scenario and day.
	 */
	public HashMap<String, Object> getCoreSettings() {
		HashMap<String, Object> core = new HashMap<String, Object>();
		core.put("campaign", getP("campaign"));
		core.put("scenario", getP("scenario"));
		core.put("day", MapScreen.get().getClock().getDay());
		return core;
	}

	@Override
	public void write(Json json) {
		json.writeValue("width", width);
		json.writeValue("height", height);
		json.writeValue("props", props, HashMap.class, int[].class);
		json.writeValue("buildTiles", buildTiles);
		json.writeValue("floorTiles", floorTiles);
		json.writeValue("artTiles", artTiles);
		json.writeValue("values", values, HashMap.class);
	}

	/**
	 * Whole numbers of the values come back as Long, others as Double.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void read(Json json, JsonValue data) {
		width = data.getInt("width");
		height = data.getInt("height");
		props = json.readValue("props", HashMap.class, int[].class, data);
		buildTiles = data.get("buildTiles").asIntArray();
		floorTiles = data.get("floorTiles").asIntArray();
		artTiles = data.get("artTiles").asIntArray();
		for (JsonValue v = data.get("values").child; v != null; v = v.next) {
			values.put(v.name, v.isLong() ? (Object) v.asLong() : v.isDouble() ? (Object) v.asDouble() : v.isBoolean() ? (Object) v.asBoolean()
					: v.isString() ? v.asString() : json.readValue(null, v));
		}
	}
}
