/*
 * Desktop implementation of the platform hooks. startUpCode applies the stored debug, fullscreen
 * and vsync settings at launch, and addGraphicOptions adds checkboxes that change the same
 * preference keys with the same defaults. addInputs adds keyboard panning and wheel zoom to the
 * map screen's input multiplexer. showErrorDialog shows the message only on screens that implement
 * IScreen.
 */
package de.dordalin.yaams.desktop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.widget.VisCheckBox;

import de.dordalin.yaams.base.IPlattform;
import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YTable;

import java.text.DateFormat;
import java.util.Date;

public class DesktopPlattform implements IPlattform {

	@Override
	public String formatDate(long millis) {
		// Medium date and short time in the JVM's default locale.
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(millis));
	}

	@Override
	public void showErrorDialog(String text) {
		Object screen = ((com.badlogic.gdx.Game) Gdx.app.getApplicationListener()).getScreen();
		// On any other screen no dialog appears.
		if (screen instanceof IScreen) {
			Dialogs.showErrorDialog(((IScreen) screen).getStage(), text);
		}
	}

	/**
	 * WASD and the arrow keys move the view, the mouse wheel zooms.
	 */
	@Override
	public void addInputs(final MapScreen mapScreen, InputMultiplexer im) {
		im.addProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// The step grows with the camera zoom, so a press moves about the same distance on
				// screen; at zoom 2 it is ten tile lengths.
				float step = 5 * YTilesetHelper.TILESET_LENGTH * mapScreen.getMap().getCamera().zoom;
				switch (keycode) {
				case Input.Keys.W:
				case Input.Keys.UP:
					mapScreen.getMap().moveMapView(0, step);
					// True marks the key as handled; the default false lets later processors in
					// the multiplexer see it.
					return true;
				case Input.Keys.S:
				case Input.Keys.DOWN:
					mapScreen.getMap().moveMapView(0, -step);
					return true;
				case Input.Keys.A:
				case Input.Keys.LEFT:
					mapScreen.getMap().moveMapView(-step, 0);
					return true;
				case Input.Keys.D:
				case Input.Keys.RIGHT:
					mapScreen.getMap().moveMapView(step, 0);
					return true;
				default:
					return false;
				}
			}

			@Override
			public boolean scrolled(float amountX, float amountY) {
				// A positive amount zooms out; anything else, including 0 from a purely horizontal
				// scroll, zooms in.
				if (amountY > 0) {
					mapScreen.getMap().zoomOut();
				} else {
					mapScreen.getMap().zoomIn();
				}
				return true;
			}
		});
	}

	@Override
	public void startUpCode() {
		if (YSettings.isDebug()) {
			Gdx.app.setLogLevel(Application.LOG_DEBUG);
		}
		// The defaults, fullscreen off and vsync on, must match those in addGraphicOptions.
		setFullscreen(YSettings.getPref().getBoolean("fullscreen", false));
		Gdx.graphics.setVSync(YSettings.getPref().getBoolean("vsync", true));
	}

	private void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
		} else if (Gdx.graphics.isFullscreen()) {
			Gdx.graphics.setWindowedMode(1280, 720);
		}
	}

	@Override
	public void addGraphicOptions(YTable tab) {
		final VisCheckBox fullscreen = new VisCheckBox("", YSettings.getPref().getBoolean("fullscreen", false));
		fullscreen.addListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				// Only put into the preferences; they reach storage when YSettings.save flushes
				// them.
				YSettings.getPref().putBoolean("fullscreen", fullscreen.isChecked());
				setFullscreen(fullscreen.isChecked());
			}
		});
		tab.addL("Fullscreen", fullscreen);
		final VisCheckBox vsync = new VisCheckBox("", YSettings.getPref().getBoolean("vsync", true));
		vsync.addListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				YSettings.getPref().putBoolean("vsync", vsync.isChecked());
				Gdx.graphics.setVSync(vsync.isChecked());
			}
		});
		tab.addL("Vsync", vsync);
	}
}
