/*
 * A quest action that sets the running scenario as won, plays the win music, then builds a message
 * dialog on the map's stage; of its two buttons only Main Menu leaves the game, while Continue
 * just plays a click.
 */
package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.actions.QAction;

/**
 * Marks the scenario as won and offers to return to the main menu or to go on playing.
 */
public class QuestActionWin extends BaseQuestAction {

	public QuestActionWin() {
		super("Win the scenario");
	}

	@Override
	public void perform() {
		// Both are final so the anonymous button actions below can still use them after perform
		// has returned.
		final MapScreen map = MapScreen.get();
		final Yaams yaams = map.getYaams();
		map.getScenario().setWon();
		YMusic.winScenario();
		YMessageDialog m = new YMessageDialog(yaams, "Scenario won", "Congratulations, you have won " + map.getScenario().getTitle() + ".", YIcons.getIconI(YIcons.YIType.MUSEUM));
		m.addButton("Main Menu", new QAction() {
			@Override
			public void perform() {
				YSounds.click();
				// The running map is stopped before the screen switch, as GameLoadLoaderScreen
				// also does with a game it replaces.
				map.stop();
				yaams.switchScreen(new MainMenuScreen(yaams));
			}
		});
		m.addButton("Continue", new QAction() {
			@Override
			public void perform() {
				YSounds.click();
			}
		});
		m.build(map.getStage());
	}
}
