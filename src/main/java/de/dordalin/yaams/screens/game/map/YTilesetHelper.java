/*
 * Checks map bounds and picks wall tiles from the screen's data. getWallID packs the four
 * neighbouring walls into a 4-bit mask and maps the mask to an offset from a base tile; the
 * offsets step in 32s, matching TILESET_LENGTH. isTopWall reads a placed build tile, subtracts
 * that base plus one, and tests the remaining offset.
 */
package de.dordalin.yaams.screens.game.map;

import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.screens.game.MapScreen;

public class YTilesetHelper {

	private final MapScreen mapScreen;
	/**
	 * Read from the map once at construction, so the map must already exist and later size changes
	 * are not seen.
	 */
	public final int MAPWIDTH, MAPHEIGHT;
	public static final int TILESET_LENGTH = 32;

	public YTilesetHelper(MapScreen mapScreen) {
		this.mapScreen = mapScreen;
		MAPWIDTH = mapScreen.getMap().getWidth();
		MAPHEIGHT = mapScreen.getMap().getHeight();
	}

	public boolean isValidePosition(int x, int y) {
		if (x < 0 || y < 0 || x >= MAPWIDTH || y >= MAPHEIGHT)
			return false;
		return true;
	}

	public int getWallID(int x, int y, int baseid) {
		if (mapScreen.getData().getProps(MapProp.WALL, x, y) <= 0) {
			return -1;
		}
		final int NORTH = 1, EAST = 2, SOUTH = 4, WEST = 8;
		int id = WEST;

		// A positive DECOID on the cell overrides the base id passed in.
		if (mapScreen.getData().getProps(MapProp.DECOID, x, y) > 0) {
			baseid = mapScreen.getData().getProps(MapProp.DECOID, x, y);
		}

		int wallid = 0;
		// For example, walls above (y+1) and to the right give NORTH+EAST = 3, which selects
		// baseid. Walls left and right give 10, which selects baseid+1. A lone wall gives 0, which
		// selects baseid+96.
		wallid +=  (isValidePosition(x, y+1) && mapScreen.getData().getProps(MapProp.WALL,x,y+1)>=1)?NORTH:0;
		wallid +=  (isValidePosition(x-1, y) && mapScreen.getData().getProps(MapProp.WALL,x-1,y)>=1)?WEST:0;
		wallid +=  (isValidePosition(x, y-1) && mapScreen.getData().getProps(MapProp.WALL,x,y-1)>=1)?SOUTH:0;
		wallid +=  (isValidePosition(x+1, y) && mapScreen.getData().getProps(MapProp.WALL,x+1,y)>=1)?EAST:0;

		switch (wallid) {
			case 0:
			case 1:
				id=baseid+96; break;
			case 2:id = baseid;break;
			case 3:id = baseid;break;
			case 4:id = baseid+32;break;
			case 5:id = baseid+64;break;
			case 6:id = baseid+32+1;break;
			case 7:id = baseid+32+1;break;
			case 8:id = baseid+2;break;
			case 9:id = baseid+64+1;break;
			case 10:id = baseid+1;break;
			case 11:id = baseid+1;break;
			case 12:id = baseid+32;break;
			case 13:id = baseid+64;break;
			case 14:id = baseid+32+1;break;
			case 15:id = baseid+32+1;break;
			default: id=8;break;
		}
		return id;
	}
	
	public boolean isTopWall(int x, int y) {
		if (mapScreen.getData().getProps(MapProp.WALL, x, y) <= 0) {
			throw new IllegalArgumentException(x+" "+y+" is not a valid wall");
		}
		// The offset is the build tile minus DECOID minus one. Offsets of 2 or less, 34 and 65
		// count as top walls; every other offset does not.
		int id = mapScreen.getData().getBuildTile(x, y) - mapScreen.getData().getProps(MapProp.DECOID, x, y)-1;
		if (id>2 && id != 34 && id!=65) {
			return false;
		}
		return true;
	}
}
