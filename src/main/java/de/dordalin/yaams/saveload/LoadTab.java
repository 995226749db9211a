package de.dordalin.yaams.saveload;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.widget.ButtonBar;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTable;
import de.dordalin.yaams.ui.YTextButton;

import java.util.HashMap;

/**
 * Lists every save, the hidden autosave too; the selected one can be loaded or deleted.
 */
public class LoadTab extends YSplitTab {

	private IScreen screen;
	private YTextButton load, delete;

	public LoadTab(final IScreen screen) {
		super("Load", "There are no saved games yet.");
		this.screen = screen;
		load = new YTextButton("Load game") {
			@Override
			public void perform() {
				doubleClickElement(null);
			}
		};
		bar.setButton(ButtonBar.ButtonType.LEFT, load);
		delete = new YTextButton("Delete") {
			@Override
			public void perform() {
				YSounds.click();
				SaveLoadManagement.delete(((FileHandle) active).name());
				fill();
			}
		};
		bar.setButton(ButtonBar.ButtonType.RIGHT, delete);
	}

	/**
	 * The list is read again each time the tab is shown: the other tab may have changed it.
	 */
	@Override
	public void onShow() {
		fill();
	}

	private void fill() {
		elements.clear();
		for (FileHandle f : SaveLoadManagement.getSaves()) {
			addElement(f.name(), null, f);
		}
		reset();
		// the pane shows the content before it calls onShow
		rebuild();
	}

	@Override
	protected void reset() {
		super.reset();
		load.setDisabled(true);
		delete.setDisabled(true);
	}

	@Override
	protected void clickElement(Button btn) {
		load.setDisabled(false);
		delete.setDisabled(false);
	}

	@Override
	protected void doubleClickElement(Button btn) {
		YSounds.click();
		SaveLoadManagement.load((FileHandle) active, screen.getYaams(), screen.getStage());
	}

	@Override
	protected Actor getInfoPanel(Button btn) {
		return getInfo(screen, (FileHandle) btn.getUserObject());
	}

	/**
	 * Scenario (its title when it is known), day and date of a save.
	 */
	static Actor getInfo(IScreen screen, FileHandle file) {
		HashMap<String, Object> s = SaveLoadManagement.loadConfig(file.name()).getSettings();
		String camp = (String) s.get("campaign"), scen = (String) s.get("scenario");
		YTable t = new YTable();
		t.addL("Scenario", ScenarioManagement.existCampaign(camp) && ScenarioManagement.getCampaign(camp).existScenario(scen)
				? ScenarioManagement.getCampaign(camp).getScenario(scen).getTitle() : scen);
		t.addL("Day", String.valueOf(s.get("day")));
		t.addL("Saved", screen.getYaams().getPlattform().formatDate(file.lastModified()));
		return t;
	}
}
