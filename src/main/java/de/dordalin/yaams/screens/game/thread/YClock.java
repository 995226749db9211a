/*
 * Keeps game time as a count of minutes and advances it by two minutes each tick, after which it
 * runs any queued time action whose due time has been reached. An action that reports it is done,
 * or that throws, is dropped from the queue. The constructor registers three handlers on the map
 * screen's events: save stores the minute count in the map data, load reads it back, and next day
 * fades a black overlay in and out before playing a sound and posting a notification. Because of
 * this, MapScreen.get() must already return a screen with working events when a clock is built.
 */
package de.dordalin.yaams.screens.game.thread;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIcons.YIType;
import de.dordalin.yaams.ui.YNotification;

import java.util.LinkedList;

public class YClock
{
	/**
	 * Gameticks per Second
	 */
	private int				timeSpeed;

	/**
	 * Minutes elapsed since day 1 at 00:00. Day, hour and minute are all derived from this value,
	 * and saves store it under the key "timestamp".
	 */
	private long			timeClock;

	private LinkedList<YTimeAction> actions;

	public YClock()
	{
		this.timeSpeed = 0;
		this.actions = new LinkedList<>();
		// The clock starts at 420 minutes, so a new game shows "Day 1, 07:00". A later file load
		// replaces this value.
		this.addHour(7);

		MapScreen.get().getEvents().register(MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction()
		{
			@Override
			public boolean perform(Object[] os)
			{
				MapScreen.get().getData().setP("timestamp", YClock.this.timeClock);
				return false;
			}
		});

		MapScreen.get().getEvents().register(MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction()
		{
			@Override
			public boolean perform(Object[] os)
			{
				YClock.this.timeClock = (Long) MapScreen.get().getData().getP("timestamp");
				return false;
			}
		});

		MapScreen.get().getEvents().register(MapEventHandlerTyp.NEXTDAY, new MapEventHandlerAction(){
			@Override
			public boolean perform(Object[] os)
			{
		        Image blackScreen = new Image(YStatic.gameAssets.get("system/person/black.png", Texture.class));
		        blackScreen.setFillParent(true);
		        // Alpha starts at 0 so the overlay fades in from transparent instead of showing
		        // fully black for one frame.
		        blackScreen.getColor().a = 0;
		        // The sequence runs one second of fading to black and one second back, then the
		        // sound and notification, then removes the overlay from the stage. The
		        // notification therefore appears about two seconds after the event.
		        blackScreen.addAction(Actions.sequence(Actions.fadeIn(1f), Actions.fadeOut(1f), Actions.run(new Runnable(){

					@Override
					public void run() {
						YSounds.nextDay();
						MapScreen.get().getMapgui().addNotification(new YNotification("New Day", "Day " + getDay() + " will be beginn.", YIcons.getIconI(YIType.NEXTDAY)));
					}

				}), Actions.removeActor()));
		        MapScreen.get().getMapgui().getStage().addActor(blackScreen);
			    return false;
			}
		});
	}

	/**
	 * @return the timeSpeed
	 */
	public int getTimeSpeed()
	{
		return this.timeSpeed;
	}

	/**
	 * @return the timeSpeed, 1 if the time is paused
	 */
	public int getTimeSpeedSafe()
	{
		return (this.timeSpeed == 0) ? 1 : this.timeSpeed;
	}

	/**
	 * @return milliseconds per tick, 0 if the time is paused
	 */
	public int getTickTimeMillis()
	{
		if (this.timeSpeed == 0)
			return 0;
		// Integer division: speed 4 gives 250 ms and speed 3 gives 333 ms.
		return 1000 / this.timeSpeed;
	}

	public void tick()
	{
		this.timeClock += this.getTickMin();

		if (this.actions.size() > 0)
			for (YTimeAction ta : this.actions.toArray(new YTimeAction[0]))
				try
				{
					if (ta.getRunNext() <= this.timeClock)
						if (ta.run())
							this.actions.remove(ta);
				}
				catch (Exception e)
				{
					// A failing action is logged and then removed, so it does not throw again on
					// every later tick.
					YConfig.error(e, false);
					this.actions.remove(ta);
				}
	}

	/**
	 * @param timeSpeed the timeSpeed to set
	 */
	public void setTimeSpeed(int timeSpeed)
	{
		// Events fire only when crossing between paused and running. Changing the speed from 2 to
		// 5 fires neither.
		if (this.timeSpeed > 0 && timeSpeed == 0)
			MapScreen.get().getEvents().perform(MapEventHandlerTyp.TIME_BREAK);
		if (this.timeSpeed == 0 && timeSpeed > 0)
			MapScreen.get().getEvents().perform(MapEventHandlerTyp.TIME_PLAY);
		this.timeSpeed = timeSpeed;
	}

	public String getTimeLabel()
	{
		return String.format("Day %d, %02d:%02d", this.getDay(), this.getHour(), this.getMin());
	}

	public String getShortTimeLabel()
	{
		return String.format("%02d:%02d", this.getHour(), this.getMin());
	}

	public int getTickMin()
	{
		return 2;
	}

	public int getDay()
	{
		// A day is 1440 minutes and days count from 1. For example, timestamp 1500 gives day 2,
		// hour (1500 / 60) % 24 = 1 and minute 0.
		return (int) (this.timeClock / 1440L) + 1;
	}

	public int getHour()
	{
		return (int) (this.timeClock / 60L % 24L);
	}

	public int getMin()
	{
		return (int) (this.timeClock % 60L);
	}

	public void addHour(int h)
	{
		this.timeClock += 60 * h;
	}

	public long getTimeStamp()
	{
		return this.timeClock;
	}

	public void addTimeAction(YTimeAction action)
	{
		this.actions.add(action);
	}

	/**
	 * @param timestamp
	 * @param d
	 * @param h
	 * @param m
	 * @return timestamp
	 */
	public static long addCalcTimestamp(long timestamp, int d, int h, int m)
	{
		// Example: timestamp 420 plus 1 day, 2 hours and 30 minutes gives 420 + 1440 + 120 + 30 =
		// 2010.
		return timestamp + d * 1440 + h * 60 + m;
	}

}
