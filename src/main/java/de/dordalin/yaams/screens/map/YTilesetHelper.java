package de.dordalin.yaams.screens.map;

import de.dordalin.yaams.game.build.BuildManagement;

public class YTilesetHelper {

	/**
	 * Mapscreen
	 */
	private final MapScreen mapScreen;

	/**
	 * Map width
	 */
	public final int MAPWIDTH;

	/**
	 * Map height
	 */
	public final int MAPHEIGHT;

	/**
	 * Tileset length for the map as a square. Could use the tile width and
	 * heigth for everything
	 */
	public static final int TILESET_LENGTH = 32;

	public YTilesetHelper(MapScreen mapScreen) {
		this.mapScreen = mapScreen;
		MAPWIDTH = mapScreen.getMap().getWidth();
		MAPHEIGHT = mapScreen.getMap().getHeight();
	}

	/**
	 * Check if it is valide
	 */
	public boolean isValidePosition(int x, int y) {
		// Valid tiles are 0 to MAPWIDTH-1 and 0 to MAPHEIGHT-1. Both bounds are taken from the map
		// when this helper is created.
		if (x < 0 || y < 0 || x >= MAPWIDTH || y >= MAPHEIGHT) {
			return false;
		}
		return true;
	}

	/**
	 * Get wallid for this position (calculate it). NEVER call before level is
	 * fully loaded i.e. map is fully 100% loaded (i.e. start with npc flag
	 * (means map is fully there)).
	 * <p>
	 * -1 when its no wall
	 */
	public int getWallID(int x, int y, int baseid) {
		// Only tiles with a positive WALL property get a wall id.
		if (mapScreen.getMap().getProps(BuildManagement.MapProperties.WALL, x, y) <= 0) {
			return -1;
		}

		/*
		 * Set via bits and put sum to id
		 */
		int i = 0;

		/*
		 * One north
		 */
		final int NORTH = 1;

		/*
		 * Two east
		 */
		final int EAST = 2;

		/*
		 * Four south
		 */
		final int SOUTH = 4;

		/*
		 * 8 west
		 */
		final int WEST = 8;

		/*
		 * 16 south east (for the inner part)
		 */
		final int SOUTHEAST = 16;
		int id = WEST;

		// get decoID as baseid e.g. for entrance etc.
		if (mapScreen.getMap().getProps(BuildManagement.MapProperties.DECOID, x, y) > 0) {
			baseid = mapScreen.getMap().getProps(BuildManagement.MapProperties.DECOID, x, y);
		}

		// compare >= 1 because we can have type 1 OR 3
		i += (isValidePosition(x, y + 1) && mapScreen.getMap().getProps(
				BuildManagement.MapProperties.WALL, x, y + 1) >= 1) ? NORTH : 0;
		i += (isValidePosition(x - 1, y) && mapScreen.getMap().getProps(
				BuildManagement.MapProperties.WALL, x - 1, y) >= 1) ? WEST : 0;
		i += (isValidePosition(x, y - 1) && mapScreen.getMap().getProps(
				BuildManagement.MapProperties.WALL, x, y - 1) >= 1) ? SOUTH : 0;
		i += (isValidePosition(x + 1, y) && mapScreen.getMap().getProps(
				BuildManagement.MapProperties.WALL, x + 1, y) >= 1) ? EAST : 0;
		i += (isValidePosition(x + 1, y + 1) && mapScreen.getMap().getProps(
				BuildManagement.MapProperties.WALL, x + 1, y + 1) >= 1) ? SOUTHEAST : 0;

		// get tile
		switch (i) {
		case 0:
			// NORTH
			id = baseid;
		case 1:
			// SOUTH
			id = baseid + 32 * 3;
			break;
		case 2:
			// WEST
			id = baseid;
			break;
		case 3:
			// NE
			id = baseid;
			break;
		case 4:
			// TILES
			id = baseid + 32;
			break;
		case 5:
			// SOI
			id = baseid + 32 * 2;
			break;
		case 6:
			// WI
			id = baseid + 32 + 1;
			break;
		case 7:
			// WI
			id = baseid + 32 + 1;
			break;
		case 8:
			// EAST
			id = baseid + 2;
			break;
		case 9:
			// WE
			id = baseid + 32 * 2 + 1;
			break;
		case 10:
			// NI
			id = baseid + 1;
			break;
		case 11:
			// NI
			id = baseid + 1;
			break;

		case 12:
			// TILES
			id = baseid + 32;
			break;

		case 13:
			// SOI
			id = baseid + 32 * 2;
			break;
		case 14:
			// WI
			id = baseid + 32 + 1;
			break;
		case 15:
			// WI
			id = baseid + 32 + 1;
			break;
		default:
			// TODO treemap for i to id
			id = WEST;
		}

		return id;
	}

	/**
	 * Is this wall local maximum on this y (x do not matter)? So just if
	 * flipping (and we have one) is needed or not.
	 */
	public boolean isTopWall(int x, int y) {
		// Throws for tiles that are not walls, so check the WALL property first.
		if (mapScreen.getMap().getProps(BuildManagement.MapProperties.WALL, x, y) <= 0) {
			throw new IllegalArgumentException(x + " " + y
					+ " is not a valid wall");
		}
		int id = mapScreen.getMap().getBuildTile(x, y);
		// The id is relative to the deco base. For example, a build tile of 44 with DECOID 10
		// gives 34, which counts as a top wall.
		id = id - mapScreen.getMap().getProps(BuildManagement.MapProperties.DECOID, x, y);
		// upper left edges
		if (id > 2 && id != 34 && id != 65) {
			return false;
		}
		return true;
	}
}
