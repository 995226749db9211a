/*
 * Builds one stage holding a centred column of menu buttons, and hands it all input while the
 * screen is shown. New game opens a window with a tree of campaigns. Selecting a scenario there
 * shows its text and enables Start, which switches to a map screen for that scenario. The load,
 * options, about and feedback buttons each come from their own action class.
 */
package de.dordalin.yaams.screens.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTree;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.BaseCampaign;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.actions.AboutAction;
import de.dordalin.yaams.ui.actions.FeedbackAction;
import de.dordalin.yaams.ui.actions.LoadAction;
import de.dordalin.yaams.ui.actions.OptionsAction;

/**
 * The main menu: new game, load, options, about, feedback and exit.
 */
public class MainMenuScreen implements Screen, IScreen {

	private Yaams yaams;
	private Stage stage;

	public MainMenuScreen(final Yaams yaams) {
		this.yaams = yaams;
		stage = new Stage();
		// true turns on the default cell spacing, so the buttons do not touch.
		VisTable menu = new VisTable(true);
		// Filling the parent lets the table centre its column in the whole stage.
		menu.setFillParent(true);
		menu.add(new VisLabel(YConfig.TITLE)).padBottom(20).row();
		menu.add(new YTextButton("New game") {
			@Override
			public void perform() {
				YSounds.click();
				// Every click adds a new window, so clicking twice opens two windows.
				stage.addActor(createNewGameWindow());
			}
		}).fillX().row();
		menu.add(new LoadAction().getButton(yaams)).fillX().row();
		menu.add(new OptionsAction().getButton(yaams)).fillX().row();
		menu.add(new AboutAction().getButton(yaams)).fillX().row();
		menu.add(new FeedbackAction().getButton(yaams)).fillX().row();
		menu.add(new YTextButton("Exit") {
			@Override
			public void perform() {
				Gdx.app.exit();
			}
		}).fillX().row();
		stage.addActor(menu);
	}

	/**
	 * Tree of the campaigns and their scenarios; a chosen scenario shows its description and can
	 * be started.
	 */
	private VisWindow createNewGameWindow() {
		VisWindow w = new VisWindow("New game");
		w.addCloseButton();
		w.closeOnEscape();
		final VisTree tree = new VisTree();
		for (String id : ScenarioManagement.getCampaignIds()) {
			tree.add(ScenarioManagement.getCampaign(id).getNode());
		}
		// Every node starts out open, so the scenarios can be seen without expanding a campaign.
		tree.expandAll();
		final VisLabel desc = new VisLabel("Choose a scenario.");
		desc.setWrap(true);
		final YTextButton start = new YTextButton("Start") {
			@Override
			public void perform() {
				YSounds.click();
				// The cast only holds because the tree listener enables Start just while a
				// scenario is selected.
				yaams.switchScreen(new MapScreen(yaams, (BaseScenario) tree.getSelectedValue()));
			}
		};
		// Start stays disabled until the tree listener sees a scenario selected.
		start.setDisabled(true);
		tree.addListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				Object v = tree.getSelectedValue();
				// A selected campaign or an empty selection keeps Start disabled. The text then
				// shows the campaign's description, or "" when nothing is selected.
				start.setDisabled(!(v instanceof BaseScenario));
				desc.setText(v instanceof BaseScenario ? ((BaseScenario) v).getDesc()
						: v instanceof BaseCampaign ? ((BaseCampaign) v).getDesc() : "");
			}
		});
		// The tree scrolls inside a fixed 250 by 250 area, and the description column is 300 wide.
		w.add(new VisScrollPane(tree)).width(250).height(250).top();
		w.add(desc).width(300).top().pad(8).row();
		// Start spans both columns under the tree and the text, and sits at the right edge.
		w.add(start).colspan(2).right();
		w.pack();
		// The window is centred when it is added to the stage.
		w.setCenterOnAdd(true);
		return w;
	}

	@Override
	public void show() {
		YMusic.mainmenu();
		// This is set again on every show, so the menu gets input back after another screen had
		// it.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera, so the menu stays in the middle after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// The stage is made in the constructor and freed only here.
		stage.dispose();
	}

	@Override
	public Stage getStage() {
		return stage;
	}

	@Override
	public Yaams getYaams() {
		return yaams;
	}

}
