package com.sydetec.mp3cutter;

/**
 * Conversions behind the players' time labels and seek bars.
 */
public class Utilities
{
	/**
	 * Milliseconds as m:ss, or h:mm:ss from an hour on.
	 */
	public String milliSecondsToTimer(long milliseconds)
	{
		long seconds = milliseconds / 1000;
		// 3600000 ms gives 1:00:00 and 3599999 gives 59:59, since seconds are truncated.
		if (seconds >= 3600) {
			return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		}
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * The share of the song played so far, 0 to 100.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration)
	{
		// A zero or unknown duration gives 0 instead of dividing by zero.
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/**
	 * A seek bar position of 0 to 100 back in milliseconds of the song.
	 */
	public int progressToTimer(int progress, int totalDuration)
	{
		// 50 of 9000 ms gives 4500. The long product keeps progress × duration from overflowing an
		// int for songs longer than about 21,474,836 ms.
		return (int) ((long) progress * totalDuration / 100);
	}
}
