/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls, and join to bring a player online as a server would. It prints console lines on standard
 * output, colours stripped, and its scoreboards keep their objectives and scores. A real server
 * provides it.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	
	private static Map<UUID, Player> players = new HashMap<UUID, Player>();
	
	public static ConsoleCommandSender getConsoleSender(){
		return message -> System.out.println(ChatColor.stripColor(message));
	}
	
	public static ScoreboardManager getScoreboardManager(){
		return () -> new Board();
	}
	
	/*
	 * Null for a player who is not online.
	 */
	public static Player getPlayer(UUID uuid){
		return players.get(uuid);
	}
	
	public static Player join(UUID uuid){
		Player player = new Player(){
			private Scoreboard scoreboard;
			
			public void setScoreboard(Scoreboard scoreboard){
				this.scoreboard = scoreboard;
			}
			
			public Scoreboard getScoreboard(){
				return scoreboard;
			}
		};
		players.put(uuid, player);
		
		return player;
	}
	
	private static class Board implements Scoreboard{
		
		private ArrayList<BoardObjective> objectives = new ArrayList<BoardObjective>();
		
		public Objective registerNewObjective(String name, String criteria){
			BoardObjective objective = new BoardObjective();
			objectives.add(objective);
			
			return objective;
		}
		
		public Objective getObjective(DisplaySlot slot){
			for(BoardObjective objective : objectives){
				if(objective.slot == slot)
					return objective;
			}
			
			return null;
		}
		
		public Set<String> getEntries(){
			Set<String> entries = new LinkedHashSet<String>();
			
			for(BoardObjective objective : objectives)
				entries.addAll(objective.scores.keySet());
			
			return entries;
		}
	}
	
	private static class BoardObjective implements Objective{
		
		private DisplaySlot slot;
		private String displayName;
		private Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
		
		public void setDisplaySlot(DisplaySlot slot){
			this.slot = slot;
		}
		
		public void setDisplayName(String displayName){
			this.displayName = displayName;
		}
		
		public String getDisplayName(){
			return displayName;
		}
		
		public Score getScore(final String entry){
			return new Score(){
				public void setScore(int score){
					scores.put(entry, score);
				}
				
				public int getScore(){
					return scores.get(entry);
				}
			};
		}
	}
}
