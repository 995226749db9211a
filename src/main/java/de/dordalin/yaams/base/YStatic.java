/*
 * Static slots shared across the game; Yaams.create assigns the two asset managers, the music and
 * the buildings before any asset is loaded.
 */
package de.dordalin.yaams.base;

import com.badlogic.gdx.assets.AssetManager;

import de.dordalin.yaams.code.YHashMap;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.level.BaseCampaign;
import de.dordalin.yaams.music.YMusic;

/**
 * Things the whole game shares.
 */
public class YStatic {
	public static AssetManager gameAssets;
	public static AssetManager systemAssets;
	public static YMusic music;
	public static BuildManagement buildings;
	public static YHashMap<BaseCampaign> campaigns;
}
