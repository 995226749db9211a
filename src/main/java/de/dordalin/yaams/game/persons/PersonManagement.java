/*
 * Acts as a shared holder for customer needs and person sprite animations. The constructor creates
 * the need objects: JOY and LEAVE always, and TICKET, TOILET, DRINK and FOOD only when the
 * matching scenario setting is active. It also builds the 11 emotion-bubble animations once. Walk
 * animations are cut from character sheets on first request and cached by file name. showNeed
 * places a timed bubble over a customer on the map stage, and getNeedsText turns a need value into
 * a short phrase.
 */
package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.game.persons.needs.BaseNeed;
import de.dordalin.yaams.game.persons.needs.NeedDrink;
import de.dordalin.yaams.game.persons.needs.NeedFood;
import de.dordalin.yaams.game.persons.needs.NeedJoy;
import de.dordalin.yaams.game.persons.needs.NeedLeave;
import de.dordalin.yaams.game.persons.needs.NeedTicket;
import de.dordalin.yaams.game.persons.needs.NeedToilet;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.ui.YAnimationActor;

import java.util.HashMap;

public class PersonManagement {
    /**
     * getChar uses each ordinal as the row of the character sheet, so this order must match the
     * sheet rows from top to bottom.
     */
    public enum PersonDir {
        SOUTH,
        WEST,
        EAST,
        NORTH
    }

    /**
     * Each value is an index into personAnimationNeeds and the number of its emotion/N.png file.
     * showNeed rejects any value outside 0 to 10.
     */
    public class PersonAnimationNeeds {
        public static final int ANGER = 0;
        public static final int DOTDOT = 1;
        public static final int DOUBLENOTE = 2;
        public static final int DROPLET = 3;
        public static final int EXCLAMATION = 4;
        public static final int HEART = 5;
        public static final int LIGHTBULB = 6;
        public static final int QUESTION = 7;
        public static final int SINGLENOTE = 8;
        public static final int SLEEPING = 9;
        public static final int SUN = 10;
    }

    public enum PersonNeeds {
        TICKET,
        JOY,
        LEAVE,
        TOILET,
        DRINK,
        FOOD,
    }

    /**
     * getNeed returns null for any need whose scenario setting was off.
     */
    private HashMap<PersonNeeds, BaseNeed> needs;
    private Animation<TextureRegion>[] personAnimationNeeds;
    /**
     * Maps a sheet file name to its four direction animations, which are indexed by PersonDir
     * ordinal.
     */
    private HashMap<String, Animation<TextureRegion>[]> characters;

    /**
     * The emotion textures must already be loaded in YStatic.gameAssets, because they are read
     * here.
     */
    public PersonManagement() {
        needs = new HashMap<>();
        needs.put(PersonNeeds.JOY, new NeedJoy());
        if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.MONEY)) {
            needs.put(PersonNeeds.TICKET, new NeedTicket());
        }
        needs.put(PersonNeeds.LEAVE, new NeedLeave());
        if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.TOILET)) {
            needs.put(PersonNeeds.TOILET, new NeedToilet());
        }
        if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.DRINK)) {
            needs.put(PersonNeeds.DRINK, new NeedDrink());
        }
        if (MapScreen.get().getSettings().isActive(ScenarioSettings.ScenConf.FOOD)) {
            needs.put(PersonNeeds.FOOD, new NeedFood());
        }

        createPersonAnimationNeeds();
        characters = new HashMap<>();
    }

    public Animation<TextureRegion> getChar(String file, PersonDir dir) {
        if (!characters.containsKey(file)) {
            Texture ani = YStatic.gameAssets.get("system/character/" + file + ".png", Texture.class);
            // Splits the sheet into 3 columns by 4 rows. For example, a 96 by 128 sheet gives 32
            // by 32 frames, and row j is one direction.
            TextureRegion[][] tmp = TextureRegion.split(ani, ani.getWidth() / 3, ani.getHeight() / 4);
            Animation[] dirAnimations = new Animation[4]; // <- dir
            TextureRegion[] frames;

            for (int j = 0; j < 4; j++) {//dir
                // The frames run 0, 1, 2, 1, so the walk returns through the middle pose. At 0.4 s
                // per frame, one cycle takes 1.6 s.
                frames = new TextureRegion[4];
                frames[0] = tmp[j][0];
                frames[1] = tmp[j][1];
                frames[2] = tmp[j][2];
                frames[3] = tmp[j][1];
                dirAnimations[j] = new Animation<TextureRegion>(0.4f, frames);
            }
            characters.put(file, dirAnimations);
        }

        return characters.get(file)[dir.ordinal()];
    }

    private void createPersonAnimationNeeds() {
        personAnimationNeeds = new Animation[11];

        // The inclusive bound loads the 11 files 0 to 10.
        for (int j = 0; j <= 10; j++) {
            Texture ani = YStatic.gameAssets.get("system/emotion/" + j + ".png", Texture.class);
            // Splits the image into a 4 by 6 grid, which is read row by row. For example, i = 5
            // takes tmp[1][1].
            TextureRegion[][] tmp = TextureRegion.split(ani, ani.getWidth() / 4, ani.getHeight() / 6);
            TextureRegion[] frames = new TextureRegion[24];

            for (int i = 0; i < 24; i++) {
                frames[i] = tmp[i / 4][i % 4];
            }

            // 24 frames at 0.1 s each last 2.4 s, which is the base fade-in length used in
            // showNeed.
            personAnimationNeeds[j] = new Animation<TextureRegion>(0.1f, frames);

        }

    }

    public BaseNeed getNeed(PersonNeeds need) {
        return needs.get(need);
    }

    public void showNeed(Customer c, int need) {
        // Any value outside the 11 built animations is rejected before the array is indexed.
        if (need < 0 || need >= 11) {
            throw new IllegalArgumentException("Unknown animation need " + need);
        }

        YAnimationActor animation = new YAnimationActor(personAnimationNeeds[need]);
        // Converts the customer's tile coordinates to pixels and lifts the bubble 24 px above the
        // tile origin.
        animation.setPosition(c.getGameX() * YTilesetHelper.TILESET_LENGTH, c.getGameY() * YTilesetHelper.TILESET_LENGTH + 24);
        // Dividing by the game speed shortens the bubble as time runs faster. It fades in over
        // that time and then removes itself from the stage.
        animation.addAction(Actions.sequence(Actions.fadeIn(2.4f / MapScreen.get().getClock().getTimeSpeedSafe()), Actions.removeActor()));
        MapScreen.get().getMap().getStage().addActor(animation);
    }


    /**
     * The bands are: above 600 "totally", above 300 "very", above 0 nothing, above -300 "a
     * little", above -600 "not", and otherwise "totally not". For example, 450 gives "very happy"
     * and 0 gives "a little happy".
     */
    public String getNeedsText(PersonNeeds p, int value) {
        String mess;
        if (value > 600) mess = "totally ";
        else if (value > 300) mess = "very ";
        else if (value > 0) mess = "";
        else if (value > -300) mess = "a little ";
        else if (value > -600) mess = "not ";
        else mess = "totally not ";

        switch (p) {
            case TICKET:
                // Exactly MAX means the ticket is already bought; the band text is not used here.
                return (value == BaseNeed.MAX) ? "has a ticket" : "will buy one";
            case JOY:
                return mess + "happy";
            case LEAVE:
                // For example, -400 gives "will not leaving", and exactly MAX gives "is leaving".
                return (value == BaseNeed.MAX) ? "is leaving" : "will " + mess + "leaving";
            case TOILET:
                return "need's  " + mess + "a toilet";
            case DRINK:
                return mess + "thirsty";
            case FOOD:
                return mess + "hungry";
            default:
                return "?";
        }
    }

}
