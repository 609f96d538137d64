/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls, and getScore to read what a player sees. A real server provides it.
 */
package org.bukkit.scoreboard;

public interface Score {
	
	public void setScore(int score);
	
	public int getScore();
}
