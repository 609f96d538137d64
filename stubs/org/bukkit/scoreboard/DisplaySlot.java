/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls. A real server provides it.
 */
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
