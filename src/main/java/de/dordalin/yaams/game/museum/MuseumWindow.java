/*
 * Builds a tabbed window that shows and edits the player's museum: its name, opening hours, entry
 * price and, when the scenario turns them on, ranks and fundings. Each tab builds its widgets in
 * getContentTable or its constructor, reads the current values from the player reached through the
 * map screen, and writes edits straight back through change listeners. The window title is the
 * museum name at the moment the window is created.
 */
package de.dordalin.yaams.game.museum;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.spinner.IntSpinnerModel;
import com.kotcrab.vis.ui.widget.spinner.Spinner;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.museum.funding.Fundings;
import de.dordalin.yaams.game.museum.funding.FundingsMgmt;
import de.dordalin.yaams.game.museum.rank.BaseRank;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YRandomField;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTabWindow;
import de.dordalin.yaams.ui.YTable;
import de.dordalin.yaams.ui.YTextButton;

public class MuseumWindow extends YTabWindow {
	protected MapScreen map;
	
	public MuseumWindow(final MapScreen map) {
		super(map.getPlayer().getMuseum().getName());
		this.map = map;
		this.tabbedPane.add(new OverviewTab());
		this.tabbedPane.add(new FinanceTab());
		// Rank and Fundings tabs are added only when the scenario settings switch those features
		// on, while Overview and Finance are always present.
		if (map.getSettings().isActive(ScenarioSettings.ScenConf.RANG))
			this.tabbedPane.add(new RankTab());
		if (map.getSettings().isActive(ScenarioSettings.ScenConf.FUNDINGS))
			this.tabbedPane.add(new FundingsTab());
		
		buildIt();
		
		// The size is half of the screen size read at construction time.
		setWidth(Gdx.graphics.getWidth()/2);
		setHeight(Gdx.graphics.getHeight()/2);
	}
	
	public class OverviewTab extends Tab {
		public OverviewTab() {
			super(false, false);
		}

		@Override
		public String getTabTitle() {
			return "Overview";
		}

		@Override
		public Table getContentTable() {
			YTable content = new YTable();
			
			content.addL("Museum", new YRandomField(map.getPlayer().getMuseum().getName()) {
				
				@Override
				protected void saveText(String text) {
					map.getPlayer().getMuseum().setName(text);
				}

				@Override
				protected String getRndText() {
					return NamesGenerator.getMuseumName(map.getPlayer().getName(), map.getPlayer().getTown().getName());
				}
			});
			
			// Both hour spinners run from 8 to 18 in steps of one. A stored opening hour below
			// zero means the museum is closed, so both spinners start hidden in that case.
			final IntSpinnerModel openFromModel = new IntSpinnerModel(map.getPlayer().getMuseum().getOpenFrom(), 8, 18, 1);
            final Spinner openFromSpinner = new Spinner("From", openFromModel);
            // Visibility of both spinners is decided by the opening hour alone, and the closing
            // hour is not checked here.
            openFromSpinner.setVisible(map.getPlayer().getMuseum().getOpenFrom() >= 0);
            final IntSpinnerModel openToModel = new IntSpinnerModel(map.getPlayer().getMuseum().getOpenTo(), 8, 18, 1);
            final Spinner openToSpinner = new Spinner("Clock until", openToModel);
            openToSpinner.addListener(new YChangeListener(false) {
				@Override
				public void changedY(Actor actor) {
					map.getPlayer().getMuseum().setOpenTo(openToModel.getValue());
					// Capping the start hour at the closing hour keeps the start from passing the
					// end. The openFrom listener below does the same from the other side.
					openFromModel.setMax(openToModel.getValue());
				}
			});
            openToSpinner.setVisible(map.getPlayer().getMuseum().getOpenFrom() >= 0);
            openFromSpinner.addListener(new YChangeListener(false) {
				@Override
				public void changedY(Actor actor) {
					map.getPlayer().getMuseum().setOpenFrom(openFromModel.getValue());
					// This mirrors the cap in the closing-hour listener. For example, a start of
					// 10 makes 10 the earliest closing hour the spinner allows.
					openToModel.setMin(openFromModel.getValue());
				}
			});
            final VisCheckBox openEnable = new VisCheckBox("", map.getPlayer().getMuseum().getOpenFrom() >= 0);
            openEnable.addCaptureListener(new YChangeListener() {
				
				@Override
				public void changedY(Actor actor) {
					// Checking the box resets the hours to 9 to 17. Unchecking it stores -1 in
					// both hours. Each model is set from the stored value so the spinner shows
					// what the museum holds; on unchecking without a change event, because the
					// model raises -1 to its minimum 8 and its listener would store that.
					map.getPlayer().getMuseum().setOpenFrom(openEnable.isChecked() ? 9 : -1);
					openFromModel.setValue(map.getPlayer().getMuseum().getOpenFrom(), openEnable.isChecked());
					openFromSpinner.setVisible(openEnable.isChecked());
					map.getPlayer().getMuseum().setOpenTo(openEnable.isChecked() ? 17 : -1);
					openToModel.setValue(map.getPlayer().getMuseum().getOpenTo(), openEnable.isChecked());
					openToSpinner.setVisible(openEnable.isChecked());
					// The warnings are only raised when opening and never when closing, and
					// neither of them stops the museum from being opened.
					if(openEnable.isChecked()) {
						// An empty list of street points from the map data triggers the notice.
						// The hours stay set anyway.
						if(map.getData().getAllPropsPoints(BuildManagement.MapProp.STREET, 1).isEmpty())
							map.getPlayer().addNotification("There is no (finished) road on the edge, so no visitors can come. First build a street and then open the museum.");
						// The count covers owned artworks that are on display, so owned artworks
						// that are only stored do not avoid the notice.
						if(map.getPlayer().getArtwork().getOwnedDisplayed().size() == 0)
							map.getPlayer().addNotification("For guests to come to the museum, art should also be exhibited. Simply place it over the Artwork>Depot window.");
					}
				}
			});
            VisTable opening = new VisTable();
            opening.add(openEnable);
            opening.add(openFromSpinner);
            opening.add(openToSpinner);
			content.addL("Open", opening);
			
			content.addL("Director", map.getPlayer().getName());
			content.addL("Town", map.getPlayer().getTown().getName());
			// The empty cell takes up the spare height, which keeps the labelled rows at the top
			// of the tab.
			content.add().growY();
			return content;
		}
	}

	
	public class FinanceTab extends Tab {
		public FinanceTab() {
			super(false, false);
		}

		@Override
		public String getTabTitle() {
			return "Finance";
		}

		@Override
		public Table getContentTable() {
			YTable content = new YTable();
			// The entry price runs from 0 to 200 in steps of one and is written to the player on
			// every change.
			final IntSpinnerModel intModel = new IntSpinnerModel(map.getPlayer().getEntryPrice(), 0, 200, 1);
            final Spinner intSpinner = new Spinner("", intModel);
            intSpinner.addListener(new YChangeListener(false) {
				@Override
				public void changedY(Actor actor) {
					map.getPlayer().setEntryPrice(intModel.getValue());
				}
			});
			content.addL("Price", intSpinner);
			content.add().growY();
			return content;
		}
	}

	public class RankTab extends Tab {
		public RankTab() {
			super(false, false);
		}

		@Override
		public String getTabTitle() {
			return "Rank";
		}

		@Override
		public Table getContentTable() {
			YTable content = new YTable();
			// Each rank gives one row: its icon, aligned to the top, beside a column holding the
			// title and a wrapping description that fills the remaining width.
			for (BaseRank r : map.getPlayer().getRang().getRanks()) {
				content.add(new Image(r.getIcon())).top();
				VisTable t = new VisTable();
				t.add(r.getTitle()).left().row();
				VisLabel l = new VisLabel(r.getDesc());
				l.setWrap(true);
				t.add(l).growX();
				content.add(t).growX().row();
			}
			return content.createScrollPaneInTable();
		}
	}

	/**
	 * Each funding with its tasks and actions. Apply is enabled while the selected funding's
	 * requirements hold and fewer than the maximum are active and not finished.
	 */
	public class FundingsTab extends YSplitTab {
		/**
		 * The label and enabled state are recomputed in clickElement whenever the selection
		 * changes or a funding is applied.
		 */
		private YTextButton apply;

		public FundingsTab() {
			super("Fundings", "There are no fundings.");
			// Each funding is passed as the element's data, and clickElement later reads it back
			// through the active selection.
			for (Fundings f : map.getPlayer().getFundings().get()) {
				addElement(f.getTitle(), f.getIcon(), f);
			}
			apply = new YTextButton("Apply") {
				@Override
				public void perform() {
					((Fundings) active).setActive(true);
					YSounds.buy();
					// A null button is enough here, because clickElement reads only the active
					// selection and never the button.
					clickElement(null);
				}
			};
			apply.setDisabled(true);
			bar.setButton(ButtonBar.ButtonType.OK, apply);
		}

		@Override
		protected void clickElement(Button btn) {
			FundingsMgmt fm = map.getPlayer().getFundings();
			// Only fundings that are active and not yet finished use a slot. For example, with a
			// maximum of 2 and two running fundings the count is 2 and Apply stays disabled, but
			// once one of them finishes the count drops to 1.
			int count = 0;
			for (Fundings f : fm.get()) {
				if (f.isActive() && f.getStatus() != Fundings.QuestStatus.FINISH) count++;
			}
			Fundings f = (Fundings) active;
			apply.setText(f != null && f.isActive() ? "Applied" : "Apply");
			// With no selection the button is also disabled and its label reads "Apply".
			apply.setDisabled(f == null || f.isActive() || !f.checkReq() || count >= fm.getMaxActive());
		}

		@Override
		protected void doubleClickElement(Button btn) {
		}

		@Override
		protected Actor getInfoPanel(Button btn) {
			// The element's user object is cast to Fundings, so every element in this tab has to
			// be added with a funding.
			return ((Fundings) btn.getUserObject()).getInfoPanel();
		}
	}
}
