/*
 * Accepts a field only when it belongs to a room of the configured type: the room id is read from
 * the map data at x,y, looked up in the player's rooms and its type compared; descriptions point
 * the player to the rooms build menu.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqRoom implements IRequirement {

    /**
     * The room type the field must belong to, fixed at construction.
     */
    private RoomMgmt.RoomTyp room;

    public ReqRoom(RoomMgmt.RoomTyp room) {
        this.room = room;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build) {
        int id = mapSc.getData().getProps(BuildManagement.MapProp.ROOMID, x, y);
        // An id of 0 or less is treated as no room, so the lookup is skipped and the check fails.
        if (id > 0) {
            // The room type is compared by identity with ==.
            if (mapSc.getPlayer().getRooms().getRoom(id).getTyp() == room) {
                return true;
            }
        }
        return false;
    }
    @Override
    public String getDesc() {
        return null;
    }
    @Override
    public boolean checkField(int x, int y, MapScreen screen, BaseArt art) {
        return checkField(x, y, screen, (BuildConfig)null);
    }
    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build) {
        return build.getName() + " needs the room " + room.toString().toLowerCase() + " (Build>Rooms).";
    }

    @Override
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art) {
        return art.getName() + " needs the room " + room.toString().toLowerCase() + " (Build>Rooms).";

    }

}
