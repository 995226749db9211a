/*
 * Deprecated helpers that cut icons out of fixed sprite sheets. QIType values map to cells of a
 * 24px icon set in the system assets. Unit and overlay icons are 32px tiles, 32 per row, from the
 * game assets. Named icons are whole images from the system icon folder, and action icons are
 * loaded on first request.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YStatic;

@Deprecated
public class YIconsOld
{
	@Deprecated
	public static TextureRegion get(QIType icon)
	{
		switch (icon)
		{
			case QUEST:
				return getRessIcon(10, 14);
			case RESS:
				return getRessIcon(14, 16);
			case SPRING:
				return getRessIcon(12, 6);
			case SUMMER:
				return getRessIcon(14, 6);
			case AUTUMN:
				return getRessIcon(15, 6);
			case WINTER:
				return getRessIcon(9, 6);
			case TIME:
				return getRessIcon(8, 17);
			case LEX:
				return getRessIcon(5, 14);
			case MENU:
				return getRessIcon(11, 11);
			case RESEARCH:
				return getRessIcon(5, 13);
			case KINGDOM:
				return getRessIcon(4, 10);
			case MONEY:
				return getRessIcon(9, 22);

			default:
				// An unmapped constant is logged without stopping and falls through to the cell at
				// column 0, row 0.
				YConfig.error(new IllegalArgumentException("Icon" + icon + " not exist"), false);
		}
		return getRessIcon(0, 0);
	}

	@Deprecated
	public static TextureRegionDrawable get(QIType icon, boolean scale)
	{
		return new TextureRegionDrawable(get(icon));
	}

	/**
	 * @param x
	 * @param y
	 * @param basis
	 * @param f
	 * @return
	 */
	@Deprecated
	public static TextureRegion getIcon(int x, int y, int basis, String f)
	{
		Texture texture = YStatic.gameAssets.get(f, Texture.class);
		// Example: x 3, y 2 and basis 24 cut the 24px square at pixel 72, 48 of the given file.
		return new TextureRegion(texture, x * basis, y * basis, basis, basis);
	}

	/**
	 * @return the unit icon
	 */
	@Deprecated
	public static TextureRegion getUnitIcon(int i)
	{
		// Uses the same 32-per-row layout as the unscaled tileset icons: unit 33 sits at column 1,
		// row 1, which is pixel 32, 32.
		return new TextureRegion(YStatic.gameAssets.get("system/tileset/units.png", Texture.class), i % 32 * 32, i / 32 * 32, 32, 32);
	}

	public static Image getIcon(String title)
	{
		return new Image(getIconT(title));
	}

	public static Drawable getIconD(String title)
	{
		return new TextureRegionDrawable(getIconT(title));
	}

	public static TextureRegion getIconT(String title)
	{
		// The path is fixed to the system folder, unlike YIcons, whose paths follow the gui scale.
		return new TextureRegion(YStatic.gameAssets.get("system/icons/" + title + ".png", Texture.class));
	}

	public static TextureRegionDrawable getOverlayIcon(int i)
	{
		return new TextureRegionDrawable(new TextureRegion(YStatic.gameAssets.get("system/tileset/overlay.png", Texture.class), i % 32 * 32, i / 32 * 32, 32, 32));
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static TextureRegion getActionIcon(int x, int y)
	{
		return getRessIcon(x, y);
	}

	@Deprecated
	public static TextureRegion getActionIcon(String name)
	{
		// s scales the folder name and the cut size together. With 1 the path is
		// system/1/action/name.png and the region is 32 by 32.
		int s = 1;
		// The texture is loaded once, into the system asset manager, and taken from there after that.
		String file = "system/" + s + "/action/" + name + ".png";
		if (!YStatic.systemAssets.isLoaded(file)) {
			YStatic.systemAssets.load(file, Texture.class);
		}
		// finishLoadingAsset blocks until this single file is loaded and then returns it, so the
		// first call for a new name waits on disk loading.
		Texture texture = YStatic.systemAssets.finishLoadingAsset(file);
		return new TextureRegion(texture, 0, 0, 32 * s, 32 * s);
	}

	@Deprecated
	public static TextureRegion getRessIcon(int x, int y)
	{
		Texture texture = YStatic.systemAssets.get("system/icons/IconSet.png", Texture.class);
		// Uses 24px cells: x 2, y 3 gives the region at pixel 48, 72.
		return new TextureRegion(texture, x * 24, y * 24, 24, 24);
	}

	@Deprecated
	public enum QIType
	{
		/**
		 * Buch mit Lesezeichen
		 */
		QUEST,
		/**
		 * Ressourcen Symbol
		 */
		RESS,
		/**
		 * Frühling Zeichen
		 */
		SPRING,
		/**
		 * Sommer Zeichen
		 */
		SUMMER,
		/**
		 * Herbst Zeichen
		 */
		AUTUMN,
		/**
		 * Winter Zeichen
		 */
		WINTER,
		/**
		 * Uhr
		 */
		TIME,
		/**
		 * Waage (bezüglich Ruf)
		 */
		LEX,
		/**
		 * Game Menu
		 */
		MENU,
		/**
		 * Forschungsmenü
		 */
		RESEARCH,
		/**
		 * Königreich Info
		 */
		KINGDOM,
		/**
		 * Geldstapel
		 */
		MONEY,

	}
}
