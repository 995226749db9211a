/*
 * Shows a tabbed window that lists the build configurations of each build category and turns the
 * chosen one into a BuildGameAction on the MapScreen. The window makes one BuildTab per category,
 * and each tab fills its content from YStatic.buildings, keeping the picked config in its active
 * field. Picking takes two steps: the first click on an icon selects it and enables the build
 * button. Pressing that button, or clicking the same icon again, hands the action to the map
 * inputs and closes the window.
 */
package de.dordalin.yaams.game.build;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.layout.HorizontalFlowGroup;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;
import de.dordalin.yaams.ui.YTabWindow;
import de.dordalin.yaams.ui.YTable;

import java.util.ArrayList;

/**
 * Selection window for building in the {@link MapScreen}.
 * It uses a tabbed design.
 */
public class BuildWindow extends YTabWindow {

	/**
	 * Content panel of the window
	 */
	protected Table content;
	/**
	 * The {@link MapScreen} the window was opened on
	 */
	protected MapScreen map;

	public BuildWindow(MapScreen map) {
		super("Build");
		this.map = map;
		tabbedPane.add(new BuildTab("Base", BuildCat.BASE));
		tabbedPane.add(new BuildTab("Decor", BuildCat.DECO));
		// The Rooms tab is only added when the scenario turns on ROOM, so its overlay configs
		// cannot be picked otherwise.
		if (map.getSettings().isActive(ScenConf.ROOM)) {
			tabbedPane.add(new BuildTab("Rooms", BuildCat.ROOM));
		}
		buildIt();
		addTitleIcon(YIcons.getIconI(YIType.BUILD));
	}

	public class BuildTab extends Tab {

		protected BuildConfig active;

		protected String name;

		protected BuildCat cat;

		public BuildTab(String name, BuildCat cat) {
			super(false, false);
			this.name = name;
			this.cat = cat;
		}

		@Override
		public String getTabTitle() {
			return name;
		}

		@Override
		public Table getContentTable() {
			ArrayList<BuildConfig> builds = YStatic.buildings.get(cat);

			VisLabel label = new VisLabel();
			label.setWrap(true);

			VisTextButton buildB = new VisTextButton("Select your building");
			// The button stays disabled until an icon is selected, so active is set whenever this
			// listener runs.
			buildB.setDisabled(true);
			buildB.addCaptureListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					YSounds.click();
					map.getInputs().setActiveAction(new BuildGameAction(active, map));
					close();
				}
			});

			HorizontalFlowGroup group = new HorizontalFlowGroup();
			for (BuildConfig b : builds) {
				// Configs whose checkDisplay fails for this map get no icon at all.
				if (!b.checkDisplay(map)) {
					continue;
				}
				VisImageButton t = new VisImageButton(b.getIcon(true));
				t.addCaptureListener(new ChangeListener() {
					@Override
					public void changed(ChangeEvent event, Actor actor) {
						YSounds.click();
						// A click on a new icon only selects it. A click on the icon that is
						// already selected starts building at once.
						if (b != active) {
							label.setText(b.getDesc());
							buildB.setText("Build " + b.getName());
							buildB.setDisabled(false);
							active = b;
						} else {
							map.getInputs().setActiveAction(new BuildGameAction(active, map));
							close();
						}
					}
				});
				group.addActor(t);
			}

			YTable content = new YTable();
			content.add(group).colspan(2).grow().row();
			content.addSeparator().colspan(2);
			content.add(label).fillX().expandX();
			content.add(buildB).align(Align.right);

			return content;
		}

	}

}
