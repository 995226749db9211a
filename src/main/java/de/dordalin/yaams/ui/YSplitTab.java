package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.ButtonBar;
import com.kotcrab.vis.ui.widget.VisImageTextButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.music.YSounds;

import java.util.ArrayList;

/**
 * Tab with a list of elements on the left and the info panel of the selected one on the right;
 * the button bar lies below. Without elements it shows the empty text.
 */
public abstract class YSplitTab extends Tab {

	protected ArrayList<Button> elements;
	/**
	 * User object of the selected element, null when none is selected.
	 */
	protected Object active;
	protected ButtonBar bar;

	private String title, emptyText;
	private VisTable content, info;

	public YSplitTab(String title, String emptyText) {
		super(false, false);
		this.title = title;
		this.emptyText = emptyText;
		elements = new ArrayList<Button>();
		bar = new ButtonBar();
		content = new VisTable(true);
		info = new VisTable();
	}

	@Override
	public String getTabTitle() {
		return title;
	}

	@Override
	public Table getContentTable() {
		rebuild();
		return content;
	}

	public void addElement(String name, Drawable icon, Object userObject) {
		final Button btn = new VisImageTextButton(name, icon);
		btn.setUserObject(userObject);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					if (getTapCount() >= 2) {
						doubleClickElement(btn);
						return;
					}
					YSounds.click();
					active = btn.getUserObject();
					showInfo(btn);
					clickElement(btn);
				} catch (Exception e) {
					YConfig.error(e, false);
				}
			}
		});
		elements.add(btn);
	}

	private void showInfo(Button btn) {
		info.clearChildren();
		if (btn != null) {
			info.add(getInfoPanel(btn)).grow();
		}
	}

	/**
	 * Clears the selection.
	 */
	protected void reset() {
		active = null;
		showInfo(null);
	}

	/**
	 * Lays the tab out again from the elements.
	 */
	protected void rebuild() {
		content.clearChildren();
		if (elements.isEmpty()) {
			VisLabel l = new VisLabel(emptyText);
			l.setWrap(true);
			content.add(l).colspan(2).grow();
		} else {
			VisTable list = new VisTable();
			list.top();
			Button selected = null;
			for (Button b : elements) {
				list.add(b).growX().align(Align.left).row();
				if (active != null && b.getUserObject() == active) {
					selected = b;
				}
			}
			VisScrollPane pane = new VisScrollPane(list);
			pane.setFadeScrollBars(false);
			// A scroll pane's min width is 0: without this the list gets no room when the bar is wider.
			content.add(pane).growY().top().minWidth(list.getPrefWidth());
			content.add(new VisScrollPane(info)).grow();
			showInfo(selected);
		}
		content.row();
		content.add(bar.createTable()).colspan(2).growX();
	}

	/**
	 * Called after an element was selected; active is set already.
	 */
	protected void clickElement(Button btn) {
	}

	protected abstract void doubleClickElement(Button btn);

	protected abstract Actor getInfoPanel(Button btn);
}
