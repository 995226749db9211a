package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.game.art.ArtTimeAction;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;

/**
 * Depot artworks to restore or explore, and those in the workshop with their progress.
 */
public class WorkshopTab extends ArtworkTab {

	private VisTextButton restore;
	private VisTextButton explore;

	public WorkshopTab() {
		super("Workshop", "At the moment you have no art in the depot to restore or explore.");

		restore = new VisTextButton("Restore");
		restore.addCaptureListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				start(true);
			}
		});
		bar.setButton(ButtonBar.ButtonType.LEFT, restore);

		explore = new VisTextButton("Explore");
		explore.addCaptureListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				start(false);
			}
		});
		bar.setButton(ButtonBar.ButtonType.RIGHT, explore);
		reset();
	}

	/**
	 * The list is read again each time the tab is shown: the depot may have changed.
	 */
	@Override
	public void onShow() {
		elements.clear();
		for (BaseArt art : MapScreen.get().getPlayer().getArtwork().getOwnedInDepot()) {
			addElement(art.getName(), art.getIcon(true), art);
		}
		for (BaseArt art : MapScreen.get().getPlayer().getArtwork().getArts(BaseArt.ArtStatus.WORKSHOP)) {
			addElement(art.getName(), art.getIcon(true), art);
		}
		reset();
		// the pane shows the content before it calls onShow
		rebuild();
	}

	private void start(boolean restoring) {
		new ArtTimeAction((BaseArt) active, restoring);
		// Keeps the selection, so the info panel shows the progress.
		clickElement(null);
		rebuild();
	}

	@Override
	protected void reset() {
		super.reset();
		restore.setDisabled(true);
		explore.setDisabled(true);
	}

	@Override
	protected void clickElement(Button btn) {
		BaseArt art = (BaseArt) active;
		restore.setDisabled(art.getStatus() != BaseArt.ArtStatus.DEPOT || art.getCondition() >= 100);
		explore.setDisabled(art.getStatus() != BaseArt.ArtStatus.DEPOT || art.getExplore() >= 100);
	}

	@Override
	protected void doubleClickElement(Button btn) {
	}
}
