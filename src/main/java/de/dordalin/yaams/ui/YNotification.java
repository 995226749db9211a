package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Small note on the map GUI (stacked by MapGui.addNotification). It closes on a click or after a
 * few seconds, and the notes below move up.
 */
public class YNotification extends VisWindow {

	public YNotification(String title, String text, Image icon) {
		super(title);
		int scale = YSettings.isBiggerGui() ? 2 : 1;
		setMovable(false);
		if (icon != null) {
			add(icon).size(YSettings.getGuiScale()).pad(4).top();
		}
		VisLabel l = new VisLabel(text);
		l.setWrap(true);
		add(l).width(250 * scale).pad(4);
		pack();
		setX(10 * scale);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		addAction(Actions.delay(8, Actions.run(new Runnable() {
			@Override
			public void run() {
				close();
			}
		})));
	}

	@Override
	public void close() {
		MapScreen.get().getMapgui().recalcNotificationPos(this);
		super.close();
	}

}
