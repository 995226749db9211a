/*
 * Maps each icon type to a PNG file name and to the asset manager that holds it: two types live in
 * the system manager and all the rest in the game manager. loadIcons and loadIconsS each queue
 * only their own manager's share, under a folder chosen by the gui scale. The getIcon methods then
 * fetch the loaded texture and wrap it as a region, drawable or image. The tileset helpers cut
 * square tiles out of sheets laid out 32 tiles per row.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;

public class YIcons
{
	public enum YIType
	{
		/**
		 * Kuppel
		 */
		MUSEUM,
		/**
		 * Geld
		 */
		MONEY,
		/**
		 * Würfel
		 */
		RANDOM,
		/**
		 * Mona Lisa
		 */
		ARTWORK,
		/**
		 * Würfel
		 */
		ROOM,
		/**
		 * Hammer und Messer
		 */
		BUILD,
		/**
		 * Aufgaben
		 */
		TASK,
		/**
		 * Explosion
		 */
		DESTROY,
		/**
		 * ☰
		 */
		MAINMENU,
		/**
		 * Pause-Symbol
		 */
		PLAY,
		/**
		 * Play-Symbol
		 */
		PAUSE,
		/**
		 * Lupe
		 */
		INFOABOUT,
		/**
		 * Warnsymbol
		 */
		WARNING,

		/**
		 * Menschengruppe
		 */
		PERSONS,

		/**
		 * Sonnenaufgang
		 */
		NEXTDAY,
		/**
		 * Schild
		 */
		SAFETY,
		/**
		 * TheatreMask
		 */
		JOY,
	}

	/**
	 * Every current constant has a case. A constant added without one throws here, which also
	 * aborts both load methods because they visit every value.
	 */
	private static String getFileName(YIType icon)
	{
		switch (icon)
		{
			case MUSEUM:
				return "greek-temple";
			case MONEY:
				return "money-stack";
			case RANDOM:
				return "perspective-dice-six-faces-random";
			case ARTWORK:
				return "mona-lisa";
			case ROOM:
				return "cubes";
			case BUILD:
				return "tinker";
			case TASK:
				return "files";
			case DESTROY:
				return "bright-explosion";
			case MAINMENU:
				return "hamburger-menu";
			case PLAY:
				return "pause-button";
			case PAUSE:
				return "play-button";
			case INFOABOUT:
				return "magnifying-glass";
			case WARNING:
				return "hazard-sign";
			case PERSONS:
				return "ages";
			case NEXTDAY:
				return "sunrise";
			case SAFETY:
				return "checked-shield";
			case JOY:
				return "duality-mask";

			default:
				throw new IllegalArgumentException("Icon" + icon + " not exist");
		}
	}

	/**
	 * Loading and lookup both route through this method, so they always agree on which manager
	 * holds an icon.
	 */
	private static AssetManager getAsset(YIType icon)
	{
		switch (icon)
		{
			case RANDOM:
			case WARNING:
				return YStatic.systemAssets;
			default:
				return YStatic.gameAssets;
		}
	}

	/**
	 * Queues the icons stored in the game assets for loading
	 */
	public static void loadIcons()
	{
		// The gui-scale folder is read here when queuing and read again in getIconT at lookup. The
		// setting must therefore stay the same between loading and use, or the lookup asks for a
		// file that was never loaded.
		String prefix = YSettings.getGuiScaleFolder() + "/icons/";
		for (YIType t : YIType.values())
		{
			String s = getFileName(t);
			// This only queues the file. The texture can be fetched once the asset manager has
			// finished loading.
			if (getAsset(t) == YStatic.gameAssets)
				getAsset(t).load(prefix + s + ".png", Texture.class);
		}
	}


	/**
	 * Queues the icons stored in the system assets for loading
	 */
	public static void loadIconsS()
	{
		String prefix = YSettings.getGuiScaleFolder() + "/icons/";
		for (YIType t : YIType.values())
		{
			String s = getFileName(t);
			if (getAsset(t) == YStatic.systemAssets)
				YStatic.systemAssets.load(prefix + s + ".png", Texture.class);
		}
	}

	public static TextureRegionDrawable getBuildIcon(int id, boolean scale)
	{
		return getTilesetIcon("tileset", id, scale);
	}

	public static TextureRegionDrawable getOverlayIcon(int id, boolean scale)
	{
		return getTilesetIcon("overlay", id, scale);
	}

	/**
	 * @param file tileset name
	 * @param id tile index, 32 tiles per row
	 * @param scale use the gui scale instead of 32px tiles
	 * @return
	 */
	public static TextureRegionDrawable getTilesetIcon(String file, int id, boolean scale)
	{
		// Example: id 70 unscaled uses 32px tiles at column 70 % 32 = 6 and row 70 / 32 = 2, i.e.
		// the region at pixel 192, 64. Scaled tiles take their size from the gui scale and the
		// sheet from its folder, and both variants are read from gameAssets.
		int s = (scale) ? YSettings.getGuiScale() : 32;
		String f = ((scale) ? YSettings.getGuiScaleFolder() : "system") + "/tileset/" + file + ".png";
		return new TextureRegionDrawable(new TextureRegion(YStatic.gameAssets.get(f, Texture.class), id % 32 * s, id / 32 * s, s, s));
	}

	public static TextureRegionDrawable getArtIcon(int id, boolean scale)
	{
		return getTilesetIcon("art", id, scale);
	}

	public static Image getIconI(YIType icon)
	{
		return new Image(getIconT(icon));
	}

	public static Drawable getIconD(YIType icon)
	{
		return new TextureRegionDrawable(getIconT(icon));
	}

	public static TextureRegion getIconT(YIType icon)
	{
		// Builds a new region over the whole texture on each call. The path must match the one
		// queued by loadIcons or loadIconsS.
		return new TextureRegion(getAsset(icon).get(YSettings.getGuiScaleFolder() + "/icons/" + getFileName(icon) + ".png", Texture.class));
	}
}
