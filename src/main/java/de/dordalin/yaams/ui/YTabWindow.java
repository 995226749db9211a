package de.dordalin.yaams.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisWindow;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPane;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPaneAdapter;

/**
 * Closable, centred window with tabs. Subclasses add their tabs to tabbedPane, then call buildIt().
 */
public class YTabWindow extends VisWindow {

	protected TabbedPane tabbedPane;

	public YTabWindow(String title) {
		super(title);
		tabbedPane = new TabbedPane();
		addCloseButton();
		closeOnEscape();
		setCenterOnAdd(true);
	}

	/**
	 * Lays out the tab bar and shows the content of the active tab, and of each tab switched to.
	 */
	public void buildIt() {
		final VisTable container = new VisTable();
		tabbedPane.addListener(new TabbedPaneAdapter() {
			@Override
			public void switchedTab(Tab tab) {
				container.clearChildren();
				container.add(tab.getContentTable()).grow();
			}
		});
		add(tabbedPane.getTable()).growX().row();
		add(container).grow();
		if (tabbedPane.getActiveTab() != null) {
			container.add(tabbedPane.getActiveTab().getContentTable()).grow();
			// The pane shows the last added tab: open on the first one.
			tabbedPane.switchTab(0);
		}
		pack();
		setSize(Math.max(getWidth(), Gdx.graphics.getWidth() / 2), Math.max(getHeight(), Gdx.graphics.getHeight() / 2));
	}

	/**
	 * Puts the icon in front of the title.
	 */
	public void addTitleIcon(Image icon) {
		Label l = getTitleLabel();
		VisTable t = new VisTable();
		getTitleTable().getCell(l).setActor(t);
		t.add(icon).size(l.getPrefHeight()).padRight(4);
		t.add(l).growX();
	}

}
