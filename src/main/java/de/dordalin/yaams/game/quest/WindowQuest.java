package de.dordalin.yaams.game.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTabWindow;

/**
 * The tasks: a tab per quest with its finished items and the current one.
 */
public class WindowQuest extends YTabWindow {

	public WindowQuest(MapScreen map) {
		super("Tasks");
		for (BaseQuest quest : map.getPlayer().getQuests().getQuests()) {
			tabbedPane.add(new QuestTab(quest));
		}
		buildIt();

		setWidth(Gdx.graphics.getWidth() / 2);
		setHeight(Gdx.graphics.getHeight() / 2);
	}

	public class QuestTab extends YSplitTab {

		public QuestTab(BaseQuest quest) {
			super(quest.getTitle(), "There are no tasks at the moment.");
			for (BaseQuestItem item : quest.getVisibleItems()) {
				addElement(item.getTitle(), item.getIcon(), item);
				// the current item, the last one listed, shows its info first
				active = item;
			}
		}

		@Override
		protected void doubleClickElement(Button btn) {
		}

		@Override
		protected Actor getInfoPanel(Button btn) {
			return ((BaseQuestItem) btn.getUserObject()).getInfoPanel();
		}
	}
}
