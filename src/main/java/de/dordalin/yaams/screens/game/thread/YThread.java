package de.dordalin.yaams.screens.game.thread;

import com.badlogic.gdx.Gdx;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;

/**
 * Background thread that runs the game logic on every clock tick. The logic itself runs on the
 * render thread, so it can touch the stages.
 */
public class YThread implements Runnable {

	private MapScreen mapScreen;
	private YClock clock;
	private Thread thread;
	private volatile boolean running;

	public YThread(MapScreen mapScreen) {
		this.mapScreen = mapScreen;
		this.clock = new YClock();
	}

	public YClock getClock() {
		return clock;
	}

	public void start() {
		running = true;
		thread = new Thread(this, "clock");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		try {
			while (running) {
				// While paused the thread only looks again after a short while.
				Thread.sleep(clock.getTimeSpeed() == 0 ? 100 : clock.getTickTimeMillis());
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						tickOnce();
					}
				});
			}
		} catch (InterruptedException e) {
			YConfig.error(e, false);
		}
		// Only the screen this thread belonged to is cleaned up.
		if (MapScreen.get() == mapScreen) {
			MapScreen.finishAfterStop();
		}
	}

	/**
	 * One tick of the game logic. While the time is paused only the quests and rooms are looked
	 * at, so the tasks and their messages go on.
	 */
	public void tickOnce() {
		if (!running || MapScreen.get() != mapScreen) {
			return;
		}
		if (clock.getTimeSpeed() > 0) {
			int day = clock.getDay();
			clock.tick();
			if (clock.getDay() != day) {
				mapScreen.getEvents().perform(MapEventHandlerTyp.NEXTDAY);
			}
			mapScreen.getMap().getPersonStage().threadCode();
		}
		mapScreen.getPlayer().getQuests().updateLogic();
		mapScreen.getPlayer().getRooms().updateLogic();
	}
}
