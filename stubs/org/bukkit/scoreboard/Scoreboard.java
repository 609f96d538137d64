/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls, and getObjective and getEntries to read what a player sees. A real server provides it.
 */
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	
	public Objective registerNewObjective(String name, String criteria);
	
	public Objective getObjective(DisplaySlot slot);
	
	/*
	 * Every entry that has a score on this board.
	 */
	public Set<String> getEntries();
}
