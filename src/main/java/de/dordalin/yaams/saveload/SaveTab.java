package de.dordalin.yaams.saveload;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Saves the running game under a typed name. Lists the saves that can be overwritten (not the
 * hidden autosave); a double click saves over the chosen one.
 */
public class SaveTab extends YSplitTab {

	private IScreen screen;

	/**
	 * The window was opened only to save: it closes after the save.
	 */
	private boolean afterSave;

	public SaveTab(final IScreen screen, boolean afterSave) {
		super("Save", "There are no saved games yet.");
		this.screen = screen;
		this.afterSave = afterSave;
		bar.setButton(ButtonBar.ButtonType.LEFT, new YTextButton("Save game") {
			@Override
			public void perform() {
				YSounds.click();
				Dialogs.InputDialog d = Dialogs.showInputDialog(screen.getStage(), "Save game", "Name: ", new InputDialogAdapter() {
					@Override
					public void finished(String name) {
						save(name.trim());
					}
				});
				if (active != null) {
					d.setText(((FileHandle) active).name(), true);
				}
			}
		});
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
			if (!SaveLoadManagement.loadConfig(f.name()).isHidden()) {
				addElement(f.name(), null, f);
			}
		}
		reset();
		// the pane shows the content before it calls onShow
		rebuild();
	}

	/**
	 * An empty name is refused; an existing save is only overwritten after asking.
	 */
	private void save(final String name) {
		if (name.isEmpty()) {
			YSounds.buzzer();
			Dialogs.showOKDialog(screen.getStage(), "Save game", "Please enter a name for the save.");
			return;
		}
		if (!SaveLoadManagement.exist(name)) {
			write(name);
			return;
		}
		Dialogs.showConfirmDialog(screen.getStage(), "Save game", "The save " + name + " exists already. Overwrite it?",
				new String[] { "Overwrite", "Cancel" }, new Boolean[] { true, false }, new ConfirmDialogListener<Boolean>() {
					@Override
					public void result(Boolean overwrite) {
						if (overwrite) {
							write(name);
						}
					}
				});
	}

	private void write(String name) {
		SaveLoadManagement.save(name, (MapScreen) screen, false);
		YSounds.book();
		fill();
		if (afterSave) {
			getContentTable().firstAscendant(VisWindow.class).fadeOut();
		}
	}

	@Override
	protected void doubleClickElement(Button btn) {
		save(((FileHandle) active).name());
	}

	@Override
	protected Actor getInfoPanel(Button btn) {
		return LoadTab.getInfo(screen, (FileHandle) btn.getUserObject());
	}
}
