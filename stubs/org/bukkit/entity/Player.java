/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls, and getScoreboard to read what the player sees. A real server provides it.
 */
package org.bukkit.entity;

import org.bukkit.scoreboard.Scoreboard;

public interface Player {
	
	public void setScoreboard(Scoreboard scoreboard);
	
	public Scoreboard getScoreboard();
}
