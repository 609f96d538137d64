/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls, and getDisplayName to read what a player sees. A real server provides it.
 */
package org.bukkit.scoreboard;

public interface Objective {
	
	public void setDisplaySlot(DisplaySlot slot);
	
	public void setDisplayName(String displayName);
	
	public String getDisplayName();
	
	public Score getScore(String entry);
}
