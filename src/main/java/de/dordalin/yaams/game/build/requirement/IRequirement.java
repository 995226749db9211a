package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * One placement rule, checked per map field for either a build or an art piece. The getDesc
 * overloads with coordinates explain a failed check to the player, and some of them assume
 * checkField returned false for the same field.
 */
public interface IRequirement {
    /**
     * Checks if the actual requirement is met.
     *
     * @param x     pos x
     * @param y     pos y
     * @param mapSc the mapscreen
     * @param build the build to place
     * @return true if requirement is met.
     */
    public boolean checkField(int x, int y, MapScreen mapSc, BuildConfig build);

    /**
     * Checks if the actual requirement is met.
     *
     * @param x          pos x
     * @param y          pos y
     * @param mapSc the mapscreen
     * @param art        the art to place
     * @return true if requirement is met.
     */
    public boolean checkField(int x, int y, MapScreen mapSc, BaseArt art);

    /**
     * Returns a String for the human, so he can get informed why he/she can't
     * place the build.
     *
     * @param x
     *        pos x
     * @param y
     *        pos y
     * @param mapSc
     *        the mapscreen
     * @param build
     *        the build to place
     * @return requirement text
     */
    public String getDesc(int x, int y, MapScreen mapSc, BuildConfig build);

    /**
     * Returns a String for the human, so he can get informed why he/she can't
     * place the art.
     *
     * @param x
     *        pos x
     * @param y
     *        pos y
     * @param mapSc
     *        the mapscreen
     * @param art
     *        the art to place
     * @return requirement text
     */
    public String getDesc(int x, int y, MapScreen mapSc, BaseArt art);

    /**
     * At the moment no use.
     *
     * @return help text.
     */
    @Deprecated
    public String getDesc();
}
