package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.VisDialog;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.ui.actions.QAction;

/**
 * Modal message with an optional icon and one button per action; a button closes the dialog after
 * its action ran. Without buttons an OK button is added.
 */
public class YMessageDialog extends VisDialog {

	public YMessageDialog(Yaams yaams, String title, String text, Image icon) {
		super(title);
		closeOnEscape();
		if (icon != null) {
			getContentTable().add(icon).pad(5);
		}
		if (text != null && !text.isEmpty()) {
			VisLabel l = new VisLabel(text);
			l.setWrap(true);
			getContentTable().add(l).width(400).pad(5);
		}
	}

	public void addButton(String text, QAction action) {
		button(text, action);
	}

	public void build(Stage stage) {
		if (getButtonsTable().getChildren().isEmpty()) {
			button("OK");
		}
		pack();
		show(stage);
	}

	@Override
	protected void result(Object object) {
		if (object instanceof QAction) {
			((QAction) object).perform();
		}
	}

}
