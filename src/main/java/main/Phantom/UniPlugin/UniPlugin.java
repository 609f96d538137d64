/*
 * Reads the Configuration file at startup to choose which features to turn on, announces each one
 * to the console, and builds the MainHandler from that list. At shutdown it calls MainHandler's
 * private onDisable by reflection so balances are saved.
 */
package main.Phantom.UniPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;

import main.Phantom.UniPlugin.Util.CConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UniPlugin extends JavaPlugin{
	
	private MainHandler handler;
	private ArrayList<String> enabled = new ArrayList<String>();
	
	public void onEnable(){
		CConfig.create(this, "Configuration", "#Put 'true' or 'false' for each option below this", "Money: true", "Scoreboard: true");
		CConfig values = CConfig.getValues(this, "Configuration");
		
		for(String id : values.identifiers){
			// Spaces are removed first, so "Money: true" enables "Money". Only "true", in any
			// letter case, passes Boolean.valueOf.
			if(!id.startsWith("#") && Boolean.valueOf(values.getValue(id).replaceAll(" ", "")))
				enabled.add(id);
		}
		
		for(String en : enabled)
			Bukkit.getConsoleSender().sendMessage(color(new StringBuilder("&c&o").append(en).append(" &r&c&lhas been enabled!").toString()));
		
		handler = new MainHandler(this, enabled);
	}
	
	public void onDisable(){
		try {
			// Any failure here, including a null handler left by an unfinished startup, is only
			// reported to the console.
			Method method = handler.getClass().getDeclaredMethod("onDisable", JavaPlugin.class);
			method.setAccessible(true);
			method.invoke(handler, this);
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(color("&c&oHad trouble activating method onDisable, data may be lost! Please report this to the developer and put everything and anything you can think of!"));
		}
	}
	
	public MainHandler getMainHandler(){
		return handler;
	}
	
	private String color(String text){
		return ChatColor.translateAlternateColorCodes('&', new StringBuilder("&c&lUniPlugin&r&7> &r").append(text).toString());
	}
}
