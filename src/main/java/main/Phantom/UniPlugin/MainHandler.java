/*
 * Gives players per-player sidebar text and per-player money balances, building each feature's
 * handler only when its name is in the enabled list the plugin passes in. The scoreboard handler
 * keeps a list of colored "label:score" entries for each player id string and rebuilds that
 * player's whole sidebar after every change. The money handler loads balances from the
 * MoneyHandler file once, keeps them in memory, and writes them back only when the reflective
 * onDisable runs at shutdown. Both handlers give an unseen id an empty list or a zero balance
 * before any read or write.
 */
package main.Phantom.UniPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import main.Phantom.UniPlugin.Util.CConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class MainHandler {

	private ArrayList<String> enabled = new ArrayList<String>();
	private ScoreboardHandler scoreboardHandler;
	private MoneyHandler moneyHandler;
	
	/**
	 * The list is kept by reference, not copied, so isEnabled follows later changes the caller
	 * makes to it. A handler whose name is absent stays null, and its getter then returns null.
	 */
	public MainHandler(JavaPlugin jp, ArrayList<String> enabled){
		this.enabled = enabled;
		if(enabled.contains("Money"))
			moneyHandler = new MoneyHandler(jp);
		if(enabled.contains("Scoreboard"))
			scoreboardHandler = new ScoreboardHandler(jp);
	}
	
	public MoneyHandler getMoneyHandler(){
		return moneyHandler;
	}
	
	public ScoreboardHandler getScoreboardHandler(){
		return scoreboardHandler;
	}
	
	/**
	 * Matching is exact and case-sensitive against identifiers read from the Configuration file,
	 * such as "Money".
	 */
	public boolean isEnabled(String type){
		if(enabled.contains(type))
			return true;
		
		return false;
	}
	
	/*
	 * Invoked reflectively from UniPlugin.onDisable.
	 */
	@SuppressWarnings("unused")
	private void onDisable(JavaPlugin jp){
		if(moneyHandler != null)
			moneyHandler.onDisable(jp);
	}

	public class ScoreboardHandler{

		/**
		 * Entries are stored after their '&' codes are translated. update reads the part after the
		 * last colon as the score, and containsText and removeText compare the part before it.
		 */
		private Map<String, ArrayList<String>> scoreboard = new HashMap<String, ArrayList<String>>();
		private String displayName;

		private ScoreboardHandler(JavaPlugin jp){
			CConfig.create(jp, "ScoreboardHandler", "#A little configuration, it can be no longer then 16 characters!", "DisplayName:&7<&4&lScoreB&7>");
			displayName = CConfig.getValue(jp, "ScoreboardHandler", "DisplayName");
			// The length is counted on the raw '&' codes before translation, so a 20-character
			// value keeps only its first 16 characters. A missing key yields the string "null".
			displayName = displayName.length() > 16 ? displayName.substring(0, 16) : displayName;
		}

		public boolean addText(String uuid, String text, boolean replaceOld){
			initUuid(uuid);

			if(containsText(uuid, text)){
				if(replaceOld){
					removeText(uuid, text);
					scoreboard.get(uuid).add(ChatColor.translateAlternateColorCodes('&', text));
					update(uuid);
					return true;
				}else return false;
			}

			scoreboard.get(uuid).add(ChatColor.translateAlternateColorCodes('&', text));
			update(uuid);
			
			return true;
		}

		public boolean removeText(String uuid, String text){
			initUuid(uuid);

			int indexOf = -1;
			for(String test : scoreboard.get(uuid)){
				String[] split = test.split(":");
				StringBuilder toTest = new StringBuilder(split[0]);

				for(int i = 1; i < split.length-1; i++){
					toTest.append(":").append(split[i]);
				}
				
				// For example, the stored entry "§aCoins:5" gives the label "Coins" after
				// stripping, which matches a text of "&aCoins" or "Coins". An entry with no colon
				// is compared whole, and the last match in the list is the one removed.
				if(ChatColor.stripColor(toTest.toString()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', text))))
					indexOf = scoreboard.get(uuid).indexOf(test);
			}
				
			if(indexOf > -1){
				scoreboard.get(uuid).remove(indexOf);
			}else return false;
			
			update(uuid);
			
			return true;
		}

		public boolean containsText(String uuid, String text){
			initUuid(uuid);

			for(String test : scoreboard.get(uuid)){
				String[] split = test.split(":");
				StringBuilder toTest = new StringBuilder(split[0]);

				for(int i = 1; i < split.length-1; i++){
					toTest.append(":").append(split[i]);
				}
				
				if(ChatColor.stripColor(toTest.toString()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', text))))
					return true;
			}

			return false;
		}

		public boolean update(String uuid){
			initUuid(uuid);

			// A fresh scoreboard is built on each call, so entries removed from the list also
			// vanish from the sidebar.
			Scoreboard sBoard = Bukkit.getScoreboardManager().getNewScoreboard();
			Objective obj = sBoard.registerNewObjective(displayName, "dummy");
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));

			// UUID.fromString throws on a malformed id. If the player is offline, the method
			// returns false and keeps the entries for a later update.
			Player player = Bukkit.getPlayer(UUID.fromString(uuid));
			
			if(player != null){
				player.setScoreboard(sBoard);

				for(String value : scoreboard.get(uuid)){
					String[] split = value.split(":");

					// An entry with no colon gets the score 0. Otherwise the last segment must be
					// an integer, or Integer.valueOf throws; any earlier colons stay in the shown
					// text.
					if(split.length == 1){
						Score score = obj.getScore(ChatColor.translateAlternateColorCodes('&', new StringBuilder(value).append("&r").toString()));
						score.setScore(0);
					}else if(split.length > 1){
						StringBuilder text = new StringBuilder(split[0]);

						for(int i = 1; i < split.length-1; i++){
							text.append(":").append(split[i]);
						}

						Score score = obj.getScore(ChatColor.translateAlternateColorCodes('&', text.append("&r").toString()));
						score.setScore(Integer.valueOf(split[split.length-1]));
					}
				}

				player.setScoreboard(sBoard);
				
				return true;
			} return false;
		}

		private void initUuid(String uuid){
			if(!scoreboard.containsKey(uuid))
				scoreboard.put(uuid, new ArrayList<String>());
		}
	}

	public class MoneyHandler{

		private Map<String, Double> money = new HashMap<String, Double>();

		private MoneyHandler(JavaPlugin jp){
			CConfig.create(jp, "MoneyHandler", "#Here goes the saving of peoples money!");
			CConfig values = CConfig.getValues(jp, "MoneyHandler");

			for(String id : values.identifiers){
				// Every line that doesn't start with '#' needs a number after its first colon. A
				// line with no value yields "null", and Double.valueOf then throws.
				if(!id.startsWith("#"))
					money.put(id, Double.valueOf(values.getValue(id)));
			}
		}

		public double getAmount(String uuid){
			initUuid(uuid);

			return money.get(uuid);
		}

		public boolean hasAmount(String uuid, double amount){
			initUuid(uuid);

			if(money.get(uuid) >= amount)
				return true;
			else return false;
		}

		public void addAmount(String uuid, double amount){
			initUuid(uuid);

			money.replace(uuid, money.get(uuid)+amount);
		}

		/**
		 * For example, with a balance of 10, removing 15 returns false and leaves 10, while
		 * removing 4 leaves 6.
		 */
		public boolean removeAmount(String uuid, double amount){
			initUuid(uuid);

			if(money.get(uuid) >= amount){
				money.replace(uuid, money.get(uuid)-amount);
				return true;
			}else return false;
		}

		private void initUuid(String uuid){
			if(!money.containsKey(uuid))
				money.put(uuid, 0.0);
		}
		
		/**
		 * Each balance is written as "id:amount" and replaces the whole file, so the header
		 * comment is not kept. An empty map writes nothing, and the old file is left as it was.
		 */
		private void onDisable(JavaPlugin jp){
			String[] lines = new String[money.size()];
			int where = 0;
			
			for(String key : money.keySet()){
				lines[where] = new StringBuilder(key).append(":").append(money.get(key)).toString();
				where++;
			}
			
			CConfig.write(jp, "MoneyHandler", lines);
		}
	}
}
