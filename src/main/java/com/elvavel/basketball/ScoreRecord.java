/*
 * Static score counter whose lock flag lets setScore add one point, then blocks it until Unlocked
 * runs.
 */
package com.elvavel.basketball;

public class ScoreRecord {
	private static float  score;
	private static int    locked;
	public ScoreRecord()
	{
		score  = 0.0f;
		locked = 0;
	}
	public static void locked()
	{
		locked = 1;
	}
	public static void Unlocked()
	{
		locked = 0;
	}
	
	public static void setScore()
	{
		if(locked == 0)
		{
			score += 1.0f;
			locked = 1;
		}
	}
}
