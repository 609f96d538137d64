/*
 * Plays the server for the start command, as no Bukkit server can be had here: it loads the
 * plug-in that plugin.yml names, brings one player online and uses the services as another
 * plug-in would, then stops. Run from the folder that stands for the server's root.
 */
package server;

import java.util.Properties;
import java.util.UUID;

import main.Phantom.UniPlugin.MainHandler;
import main.Phantom.UniPlugin.MainHandler.MoneyHandler;
import main.Phantom.UniPlugin.MainHandler.ScoreboardHandler;
import main.Phantom.UniPlugin.UniPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;

public class Host {
	
	public static void main(String[] args) throws Exception{
		Properties description = new Properties();
		description.load(Host.class.getClassLoader().getResourceAsStream("plugin.yml"));
		UniPlugin plugin = (UniPlugin) Class.forName(description.getProperty("main")).newInstance();
		plugin.onEnable();
		
		String uuid = UUID.nameUUIDFromBytes("Steve".getBytes()).toString();
		Player player = Bukkit.join(UUID.fromString(uuid));
		MainHandler handler = plugin.getMainHandler();
		
		if(handler.isEnabled("Money")){
			MoneyHandler money = handler.getMoneyHandler();
			money.addAmount(uuid, 100);
			money.removeAmount(uuid, 30);
			System.out.println("Taking 1000000 from Steve: " + (money.removeAmount(uuid, 1000000) ? "done" : "refused"));
			System.out.println("Steve's balance: " + money.getAmount(uuid));
		}
		
		if(handler.isEnabled("Scoreboard")){
			ScoreboardHandler scoreboard = handler.getScoreboardHandler();
			scoreboard.addText(uuid, "&aKills:12", false);
			scoreboard.addText(uuid, "&eWelcome &bSteve", false);
			scoreboard.addText(uuid, "&cDeaths:3", false);
			scoreboard.removeText(uuid, "Deaths");
			
			Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			System.out.println("Steve's sidebar: " + sidebar.getDisplayName());
			
			for(String entry : player.getScoreboard().getEntries())
				System.out.println("  " + entry + " " + sidebar.getScore(entry).getScore());
		}
		
		plugin.onDisable();
	}
}
