/*
 * Keeps game time as a count of minutes, starting on day 1 at 07:00 and advancing two minutes per
 * tick. Day, hour and minute are all derived from that count.
 */
package de.dordalin.yaams.screens.map.thread;

public class YClock {
	private int timeSpeed = 1;
	private long timeClock;

	public YClock() {
		addHour(7);
	}

	public int getTimeSpeed() {
		return timeSpeed;
	}
	public int getTickTimeMillis(){
		if(timeSpeed==0)
			return 0;
		// Real milliseconds between ticks: speed 2 gives 500, and speed 0 returns 0 instead of
		// dividing by zero.
		return 1000/timeSpeed;
	}

	public void tick(){
		this.timeClock+=getTickMin();
	}
	
	public void setTimeSpeed(int timeSpeed) {
		this.timeSpeed = timeSpeed;
	}

	public String getTimeLabel() {
		return String.format("Day %d, %02d:%02d", getDay(), getHour(), getMin());
	}

	public int getTickMin() {
		return 2;
	}

	public int getDay() {
		// For example, 1500 minutes give day 2 at 01:00.
		return (int) (timeClock / (60 * 24))+1;
	}

	public int getHour() {
		return (int) ((timeClock / 60) % 24);
	}

	public int getMin() {
		return (int) (timeClock % 60);
	}
	public void addHour(int hour){
		this.timeClock += 60*hour;
	}
}
