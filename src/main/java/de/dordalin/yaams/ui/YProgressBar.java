package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisProgressBar;
import com.kotcrab.vis.ui.widget.VisTable;

/**
 * Horizontal bar filled to value of max, with the label over it.
 */
public class YProgressBar extends VisTable {

	public YProgressBar(int value, int max, String label) {
		VisProgressBar bar = new VisProgressBar(0, Math.max(max, 1), 1, false);
		bar.setValue(value);
		VisLabel l = new VisLabel(label);
		l.setAlignment(Align.center);
		add(new Stack(bar, l)).growX();
	}

}
