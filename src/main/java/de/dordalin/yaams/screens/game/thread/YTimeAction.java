package de.dordalin.yaams.screens.game.thread;

/**
 * Work the clock runs on a tick once its timestamp reaches runNext.
 */
public abstract class YTimeAction
{
	protected long	runNext;

	/**
	 * @param runNext
	 */
	public YTimeAction(long runNext)
	{
		this.runNext = runNext;
	}

	/**
	 * @return the runNext
	 */
	public long getRunNext()
	{
		return this.runNext;
	}

	/**
	 * @return true if the action should be removed from list
	 */
	public abstract boolean run();
}
