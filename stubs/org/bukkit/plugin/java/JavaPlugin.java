/*
 * Stand-in for the Bukkit server API, which no registry here serves: only the members this plug-in
 * calls. A real server provides it.
 */
package org.bukkit.plugin.java;

import java.io.IOException;
import java.util.Properties;

public abstract class JavaPlugin {
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	/*
	 * The name given in the plugin.yml on this plug-in's class path, as a server gives it.
	 */
	public final String getName(){
		Properties description = new Properties();
		
		try{
			description.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		}catch (IOException e){}
		return description.getProperty("name");
	}
}
