/*
 * Builds a spaced table aligned top-left. addL puts a grey label on the left and a value that
 * stretches across the right column. addH puts an orange heading over both columns with a gap
 * above. The helpers wrap the table in a scroll pane whose bars stay visible.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;

/**
 * Two-column table of label/value rows with headings.
 */
public class YTable extends VisTable {

	public YTable() {
		super(true);
		align(Align.topLeft);
	}

	public void addL(String label, String value) {
		addL(label, new VisLabel(value));
	}

	public void addL(String label, Actor value) {
		add(new VisLabel(label, Color.LIGHT_GRAY)).align(Align.topLeft);
		add(value).align(Align.left).fillX().expandX().row();
	}

	public void addH(String heading) {
		add(new VisLabel(heading, Color.ORANGE)).colspan(2).align(Align.left).padTop(8).row();
	}

	public VisScrollPane createScrollPane() {
		VisScrollPane pane = new VisScrollPane(this);
		pane.setFadeScrollBars(false);
		return pane;
	}

	public VisTable createScrollPaneInTable() {
		VisTable t = new VisTable();
		// The outer table lets the pane grow to fill its cell.
		t.add(createScrollPane()).grow();
		return t;
	}

}
