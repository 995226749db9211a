/*
 * Maps the clock minutes elapsed since construction linearly onto the step range start..end. Each
 * run passes the current step to runStep, and the action finishes once the step reaches end.
 */
package de.dordalin.yaams.screens.game.thread;

import de.dordalin.yaams.screens.game.MapScreen;

public abstract class YRepeatTimeAction extends YTimeAction
{
	protected int	start;
	protected int	end;
	protected long	started;
	protected long	estimated;

	/**
	 * @param start
	 * @param end
	 * @param estimated duration in clock minutes
	 */
	public YRepeatTimeAction(int start, int end, int estimated)
	{
		super(0);
		this.started = MapScreen.get().getClock().getTimeStamp();
		this.start = start;
		this.end = end;
		this.estimated = estimated;
	}

	@Override
	public boolean run()
	{
		long diff = MapScreen.get().getClock().getTimeStamp() - this.started;
		// Example: start 0, end 10 and estimated 60 after 30 minutes gives 30 / 60 * 10 = 5. The
		// cast truncates any fraction.
		long nstep = (long) (diff * 1f / this.estimated * (this.end - this.start));
		this.runStep(this.start + nstep);
		if (this.start + nstep >= this.end)
			return true;
		return false;
	}

	public abstract void runStep(long step);
}
