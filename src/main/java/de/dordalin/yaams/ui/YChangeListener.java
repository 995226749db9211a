/*
 * A scene2d change listener that plays a click sound unless this is disabled, then hands the actor
 * to changedY. Any exception is logged without stopping, so it does not propagate out of the
 * event.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.music.YSounds;

public abstract class YChangeListener extends ChangeListener
{
	protected boolean	playSound;

	public YChangeListener()
	{
		this(true);
	}

	/**
	 * @param playSound
	 */
	public YChangeListener(boolean playSound)
	{
		this.playSound = playSound;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		try
		{
			if (this.playSound)
				YSounds.click();
			this.changedY(actor);
		}
		catch (Exception e)
		{
			YConfig.error(e, false);
		}
	}

	/**
	 * @param actor
	 */
	public abstract void changedY(Actor actor);
}
