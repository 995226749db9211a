/*
 * Builds the in-game menu window as one column of full-width buttons: load and save, about, zoom
 * in and out, feedback, options and quit. Load and save appear only outside WebGL and when the
 * scenario enables LOADSAVE. Save opens a save window on the given stage and closes this menu.
 * Quit opens a confirmation dialog whose buttons either stop the map screen and return to the main
 * menu, or exit the application.
 */
package de.dordalin.yaams.screens.game.window;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.SaveLoadWindow;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.actions.AboutAction;
import de.dordalin.yaams.ui.actions.FeedbackAction;
import de.dordalin.yaams.ui.actions.LoadAction;
import de.dordalin.yaams.ui.actions.OptionsAction;
import de.dordalin.yaams.ui.actions.QAction;

public class MainGameMenuWindow extends VisWindow {

	public MainGameMenuWindow(final Yaams yaams, final Stage stage, final MapScreen map) {
		super("Main menu");
		this.addCloseButton();
		this.closeOnEscape();
		if (Gdx.app.getType() != Application.ApplicationType.WebGL
				&& map.getSettings().isActive(ScenConf.LOADSAVE)) {
			this.add(new LoadAction().getButton(yaams)).fillX().row();
			this.add(new YTextButton("Save") {

				@Override
				public void perform() {
					YSounds.click();
					// The save window goes on the caller's stage, so it stays shown after this
					// menu closes.
					stage.addActor(new SaveLoadWindow(map, false, false));
					MainGameMenuWindow.this.close();
				}
			}).fillX().row();
		}
		this.add(new AboutAction().getButton(yaams)).fillX().row();
		this.add(new YTextButton("Zoom in") {
			@Override
			public void perform() {
				YSounds.click();
				map.getMap().zoomIn();
			}
		}).fillX().row();
		this.add(new YTextButton("Zoom out") {
			@Override
			public void perform() {
				YSounds.click();
				map.getMap().zoomOut();
			}
		}).fillX().row();
		this.add(new FeedbackAction().getButton(yaams)).fillX().row();
		this.add(new OptionsAction().getButton(yaams)).fillX().row();

		this.add(new YTextButton("Quit") {

			@Override
			public void perform() {
				// The dialog is built on the caller's stage, and this menu is not closed by Quit.
				YMessageDialog m = new YMessageDialog(yaams, "You really want to quit?", "", null);
				m.addButton("Main Menu", new QAction() {
					@Override
					public void perform() {
						YSounds.click();
						map.stop();
						yaams.switchScreen(new MainMenuScreen(yaams));
					}
				});
				m.addButton("Exit Game", new QAction() {
					@Override
					public void perform() {
						YSounds.click();
						Gdx.app.exit();
					}
				});
				m.build(stage);
				YSounds.click();
			}

		}).fillX().row();
		// Centering and pack come after every row is added, so the window is sized to fit all the
		// buttons.
		setCenterOnAdd(true);
		pack();
	}

}
