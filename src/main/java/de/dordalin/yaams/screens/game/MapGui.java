/*
 * Builds and drives the in-game HUD on its own Stage: a top bar with clock controls, an optional
 * money label and window buttons, plus a bottom strip with an info text and a cancel button for
 * the active action. Window buttons act as toggles: a press opens the window when no actor of
 * exactly that class is on the stage, and otherwise closes it. render refreshes the clock label,
 * lets the dialog manager show pending text, then acts and draws the stage. Notifications stack
 * downward from the top edge and are moved again when one leaves.
 */
package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisImageTextButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.action.GameActionInfo;
import de.dordalin.yaams.game.art.window.ArtworkWindow;
import de.dordalin.yaams.game.build.BuildWindow;
import de.dordalin.yaams.game.build.DestroyGameAction;
import de.dordalin.yaams.game.museum.MuseumWindow;
import de.dordalin.yaams.game.persons.PersonsWindow;
import de.dordalin.yaams.game.quest.WindowQuest;
import de.dordalin.yaams.game.rooms.RoomWindow;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.window.MainGameMenuWindow;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YGameImageButton;
import de.dordalin.yaams.ui.YGameTextButton;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YTextDialogMgmt;

/**
 * The main gui for this screen
 * 
 *
 */
public class MapGui {
	/**
	 * A stage separate from the map's own stage; windows, notifications and bars all live here,
	 * and the window checks scan only its top-level actors.
	 */
	private Stage stage;
	private MapScreen mapScreen;
		
	private YTextDialogMgmt dialogs;
	
	private VisImageTextButton btnActionCancel;
	private VisLabel lblTime;
	private VisLabel lblMoney;
	private VisLabel lblInfo;
	private Image imgInfo;
	private Image imgBottomBack;
	
	/**
	 * mapScreen must be set and the stage created before createGui, because building the GUI reads
	 * the scenario settings and adds actors.
	 */
	public MapGui(MapScreen mapScreen) {
		this.mapScreen = mapScreen;
		stage = new Stage();
		dialogs = new YTextDialogMgmt(mapScreen);
		createGui();
	}
	
	/**
	 * Stacks the note below the existing ones. It starts 42 px from the top, and each existing
	 * note adds its height plus 10. Two 50 px notes give y = 162, so the new note's top edge is
	 * 162 px below the screen top. The offsets double with the bigger GUI.
	 */
	public void addNotification(YNotification note) {
		int scale = YSettings.isBiggerGui() ? 2 : 1;
		int y = 42 * scale;
		for(Actor actor : stage.getActors()) {
			if (actor instanceof YNotification) {
				y += actor.getHeight() + 10 * scale;
			}
		}
		
		note.setY(Gdx.graphics.getHeight() - y - note.getHeight());
		stage.addActor(note);
	}
	
	/**
	 * Lays out every notification except origin again, top-down, as addNotification does, moving
	 * each one over 1 second to x = 10 * scale. With scale 1 and two 50 px notes left, their top
	 * edges end 42 and 102 px below the screen top.
	 */
	public void recalcNotificationPos(YNotification origin) {
		int scale = YSettings.isBiggerGui() ? 2 : 1;		
		
		int y = 42 * scale;
		for(Actor actor : stage.getActors()) {
			if (actor instanceof YNotification) {
				if (actor != origin) {
					actor.addAction(Actions.moveTo(10*scale, Gdx.graphics.getHeight() - y - actor.getHeight(), 1));
					
					y += actor.getHeight() + 10*scale;
				}
			}
		}		
	}

	public void resize(int width, int height) {
		// false keeps the camera where it is instead of centering it.
		stage.getViewport().update(width, height, false);
	}
	
	private void createGui() {		
		// Bars are added first, so they sit below the root table in draw order.
		createBars();
		
		Table root = new Table();
		
		Table top = new Table();
		top.add(createTimeMenu()).align(Align.topLeft);
		// When money is off, an empty expanding cell keeps the main buttons at the right, and
		// lblMoney stays null, which refreshMoney allows for.
		if (mapScreen.getSettings().isActive(ScenarioSettings.ScenConf.MONEY)) {
			top.add(createMoneyLabel()).align(Align.top).expandX();
		} else {
			top.add().expandX();
		}
		
		top.add(createMainButtons()).align(Align.topRight);
		
		Table bottom = new Table();
		imgInfo = new Image();
		imgInfo.setVisible(false);
		lblInfo = new VisLabel("?");
		lblInfo.setVisible(false);
		bottom.add(imgInfo).align(Align.bottomLeft);
		bottom.add(lblInfo).align(Align.bottomLeft).growX();
		
		// The text and the icon are placeholders until setActiveAction fills them in.
		btnActionCancel = new VisImageTextButton("?", YIcons.getBuildIcon(0, true));
		btnActionCancel.addCaptureListener(new YChangeListener() {
			@Override
			public void changedY(Actor actor) {
				// Clearing is done through the input handler rather than by hiding the button
				// directly.
				mapScreen.getInputs().setActiveAction(null);				
			}			
		});
		btnActionCancel.setVisible(false);
		bottom.add(btnActionCancel).align(Align.bottomRight);
			
		root.add(top).align(Align.top).growX().row();
		root.add().expand().row();
		root.add(bottom).growX();
		
		root.setFillParent(true);
		stage.addActor(root);	
	}
	
	private void createBars() {
		float scale = YSettings.getGuiScale();
		String folder = YSettings.getGuiScaleFolder();
		Image imgTopBack = new Image(YStatic.gameAssets.get(folder + "/icons/verlauf.png", Texture.class));
		// The gradient is stretched horizontally to cover the screen: at width 1280 with a GUI
		// scale of 2, the x scale is 1281 / 2 = 640.5.
		imgTopBack.setScale((Gdx.graphics.getWidth() + 1) / scale, 1);
		// Places the top bar scale pixels below the upper edge, e.g. at y = 718 for a height of
		// 720 with scale 2.
		imgTopBack.setY(Gdx.graphics.getHeight() - scale);
		stage.addActor(imgTopBack);
		
		imgBottomBack = new Image(YStatic.gameAssets.get(folder + "/icons/verlaufB.png", Texture.class));
		imgBottomBack.setScale((Gdx.graphics.getWidth() + 1) / scale, 1);
		// Shown and hidden together with the info block in setInfo.
		imgBottomBack.setVisible(false);
		stage.addActor(imgBottomBack);		
	}
	
	private Table createMainButtons() {
		VisTable gamemenu = new VisTable();
		gamemenu.add(new YGameImageButton("Museum overview", YIcons.YIType.MUSEUM, Input.Keys.M) {
			
			@Override
			public void pressAction() {
				if (CheckToOpenWindow(MuseumWindow.class)) stage.addActor(new MuseumWindow(mapScreen));				
			}
		});
		
		gamemenu.add(new YGameImageButton("Artworks", YIcons.YIType.ARTWORK, Input.Keys.C) {
			
			@Override
			public void pressAction() {
				if (CheckToOpenWindow(ArtworkWindow.class)) stage.addActor(new ArtworkWindow());		
			}
		});
		
		// The Rooms button exists only when the scenario enables rooms.
		if (mapScreen.getSettings().isActive(ScenarioSettings.ScenConf.ROOM)) {
			gamemenu.add(new YGameImageButton("Rooms", YIcons.YIType.ROOM, Input.Keys.R) {
				
				@Override
				public void pressAction() {
					if (CheckToOpenWindow(RoomWindow.class)) stage.addActor(new RoomWindow());				
				}
			});
		}
		
		gamemenu.add(new YGameImageButton("Persons", YIcons.YIType.PERSONS, Input.Keys.P) {

			@Override
			public void pressAction() {
				if (CheckToOpenWindow(PersonsWindow.class)) stage.addActor(new PersonsWindow());				
			}
		});
		
		gamemenu.add(new YGameImageButton("Build", YIcons.YIType.BUILD, Input.Keys.B) {
			
			@Override
			public void pressAction() {
				if (CheckToOpenWindow(BuildWindow.class)) stage.addActor(new BuildWindow(mapScreen));				
			}
		});
		
		gamemenu.add(new YGameImageButton("Tasks", YIcons.YIType.TASK, Input.Keys.T) {
			
			@Override
			public void pressAction() {
				if (CheckToOpenWindow(WindowQuest.class)) stage.addActor(new WindowQuest(mapScreen));				
			}
		});
		

		gamemenu.add(new YGameImageButton("Info about ...", YIcons.YIType.INFOABOUT, Input.Keys.I) {
			
			@Override
			public void pressAction() {
				mapScreen.getInputs().setActiveAction(new GameActionInfo());
				YSounds.click();
			}
		});
		
		gamemenu.add(new YGameImageButton("Exterminate/Destroy", YIcons.YIType.DESTROY, Input.Keys.E) {
			// Makes the button a toggle: holds whether destroy mode was already active at the
			// moment of the press.
			boolean destroying;

			@Override
			protected void pressActionIntern() {
				// The press clears the active action first, so it is looked at before.
				destroying = mapScreen.getInputs().getActiveAction() instanceof DestroyGameAction;
				super.pressActionIntern();
			}

			@Override
			public void pressAction() {
				if (destroying) {
					mapScreen.getInputs().setActiveAction(null);	
					YSounds.cancel();
				} else {
					mapScreen.getInputs().setActiveAction(new DestroyGameAction());	
					YSounds.click();
				}
			}
		});
		
		gamemenu.add(new YGameImageButton("Main Menu", YIcons.YIType.MAINMENU, Input.Keys.ESCAPE) {
			
			@Override
			public void pressAction() {
				// Escape toggles the main menu in the same way as the other window buttons.
				if (CheckToOpenWindow(MainGameMenuWindow.class)) {
					openMainMenu();
				}
			}
		});
		
		return gamemenu;
	}
	
	private Table createMoneyLabel() {
		Table money = new Table();
		money.add(YIcons.getIconI(YIcons.YIType.MONEY));
		lblMoney = new VisLabel();		
		refreshMoney();
		money.add(lblMoney);
		
		return money;
	}
	
	private Table createTimeMenu() {
		Table time = new Table();
		
		lblTime = new VisLabel();
		final YGameTextButton speed = new YGameTextButton("Speed up", "  x1", Input.Keys.COMMA) {
			@Override
			public void pressAction() {
				if (mapScreen.getClock().getTimeSpeed() == 0) {
					YSounds.buzzer();					
				} else {
					YSounds.click();
					// Cycles 1 to 5 and back to 1: 3 becomes (3 + 1) % 6 = 4, and 5 becomes 1. At
					// speed 0 the button only buzzes; it is also hidden then.
					mapScreen.getClock().setTimeSpeed(mapScreen.getClock().getTimeSpeed() == 5 ? 1 : (mapScreen.getClock().getTimeSpeed() + 1) % 6);
					setText("  x" + mapScreen.getClock().getTimeSpeed());
				}
			}
		};
		speed.setVisible(false);
		YGameImageButton playButton = new YGameImageButton("Play/Stop", YIcons.YIType.PAUSE, Input.Keys.SPACE) {

			@Override
			public void pressAction() {
				YSounds.click();				
				// Toggles between paused (0) and speed 1, so resuming always starts at x1
				// regardless of the speed before the pause.
				if (mapScreen.getClock().getTimeSpeed() == 0) {
					mapScreen.getClock().setTimeSpeed(1);
					setDrawable(YIcons.getIconD(YIcons.YIType.PLAY));
					lblTime.setColor(Color.WHITE);
					speed.setVisible(true);
					speed.setText("  x1");

					if (!mapScreen.getPlayer().getMuseum().isOpen()) {
						// no notice while a label is shown on the map
						for(Actor a : mapScreen.getMap().getStage().getActors()) {
							// Returning here leaves pressAction after the clock has already
							// started; only the closed-museum note is skipped.
							if (a instanceof VisLabel) return;
						}
						addNotification(new YNotification("Museum", "The museum is closed. There will be no visitors. (You can open it in the museum administration.)", YIcons.getIconI(YIcons.YIType.MUSEUM)));
					}
				} else {
					mapScreen.getClock().setTimeSpeed(0);
					setDrawable(YIcons.getIconD(YIcons.YIType.PAUSE));
					speed.setVisible(false);
					lblTime.setColor(Color.GRAY);
				}
				
			}
			
		};
		
		time.add(playButton);
		time.add(lblTime);		
		time.add(speed);	
		
		return time;
	}

	public void render(float delta) {
		// The time label changes only while the clock runs; while paused it keeps its last text,
		// shown in gray.
		if (mapScreen.getClock().getTimeSpeed() > 0) lblTime.setText(mapScreen.getClock().getShortTimeLabel());
		
		dialogs.checkToShow();
		// Uses the frame time from Gdx rather than the delta parameter, capped at 1/30 s, so one
		// long frame advances actions by at most about 33 ms.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));		
		stage.draw();	
	}
	
	/**
	 * Needs an exact class match, so a subclass of windowClass does not count; only direct
	 * children of the stage are checked.
	 */
	private boolean WindowIsOpen(Class windowClass) {
		for(Actor actor : stage.getActors()) {
			if (actor.getClass().equals(windowClass)) return true;
		}
		return false;
	}
	
	/**
	 * Returns true with a click sound when no such window is open, so the caller creates one.
	 * Otherwise it plays the cancel sound, removes every open instance and returns false.
	 */
	private boolean CheckToOpenWindow(Class windowClass) {
		if (!WindowIsOpen(windowClass)) {
			YSounds.click();
			return true;
		}
		
		YSounds.cancel();
		closeWindow(windowClass);
		return false;
	}
	
	private void closeWindow(Class windowClass) {
		for (Actor actor : stage.getActors()) {
			if (actor.getClass().equals(windowClass)) actor.remove();
		}		
	}

	public void dispose() {
		stage.dispose();
	}
	
	/**
	 * Uses instanceof, so any VisWindow subclass counts here, unlike the exact class match in
	 * WindowIsOpen.
	 */
	public boolean AnyWindowIsOpen() {
		for(Actor actor : stage.getActors()) {
			if (actor instanceof VisWindow) return true;
		}
		return false;
	}

	public Stage getStage() {
		return stage;
	}
	
	/**
	 * Returns early when the scenario has no money label. The amount is cast to int before
	 * formatting, so any fraction is dropped.
	 */
	public void refreshMoney() {
		if (lblMoney == null) return;
		lblMoney.setText(TextHelper.getMoneyString((int)mapScreen.getPlayer().getMoney()));
	}
	
	/**
	 * null hides the cancel button. Otherwise the action's title and icon are shown, with the same
	 * drawable set for the up and the down state of the button's style.
	 */
	public void setActiveAction(BaseGameAction a) {
		if (a == null) {
			btnActionCancel.setVisible(false);
		} else {			
			btnActionCancel.setText("Cancel '" + a.getTitle() + "'");
			Drawable drawable = a.getIcon();
			btnActionCancel.getStyle().imageUp = drawable;
			btnActionCancel.getStyle().imageDown =  drawable;
			btnActionCancel.setVisible(true);
		}
	}

	/**
	 * show the lower info block.
	 * @param text
	 * @param icon
	 */
	public void setInfo(String text, Drawable icon) {
		setInfo(text, icon, null);
	}
	
	/**
	 * show the lower info block colored
	 * @param text
	 * @param icon
	 * @param c
	 */
	public void setInfo(String text, Drawable icon, Color c) {
		// A null text hides the label, the icon and the bottom gradient together. Without a color,
		// both the label and the icon are tinted white.
		if (text == null) {
			lblInfo.setVisible(false);
			imgInfo.setVisible(false);
			imgBottomBack.setVisible(false);
		} else {
			lblInfo.setText(text);
			lblInfo.setVisible(true);
			lblInfo.setColor(c!=null?c:Color.WHITE);
			imgInfo.setDrawable(icon);
			imgInfo.setVisible(true);
			imgInfo.setColor(c!=null?c:Color.WHITE);
			imgBottomBack.setVisible(true);
		}
	}
	
	/**
	 * manager for the text dialogs
	 * @return
	 */
	public YTextDialogMgmt getDialogs() {
		return dialogs;
	}

	public void openMainMenu() {
		// The Escape button calls CheckToOpenWindow first; this method adds a new window every
		// time it is called.
		stage.addActor(new MainGameMenuWindow(mapScreen.getYaams(), stage, mapScreen));
	}	
}
