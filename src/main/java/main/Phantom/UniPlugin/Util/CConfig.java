/*
 * Stores plugin settings as text files at plugins/<plugin name>/<name>.txt, with one
 * "identifier:value" pair per line. create writes default lines only when the file is missing,
 * write replaces the whole file, and the static getValue and getValues read it back. getValues
 * returns an instance holding parallel identifier and value lists, which the instance getValue
 * searches. Each method catches IOException and does nothing with it, so a failed read gives
 * "null" or empty lists and a failed write gives no sign.
 */
package main.Phantom.UniPlugin.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class CConfig {
	
	/*
	 * This is a custom class that makes loading and saving files way easier!
	 */
	
	public ArrayList<String> identifiers = new ArrayList<String>();
	/**
	 * Index i here always pairs with index i of identifiers.
	 */
	public ArrayList<String> values = new ArrayList<String>();
	
	/*
	 * Creates the file with the given default lines if it doesn't exist yet.
	 */
	
	public static void create(JavaPlugin jp, String cconfigName, String... defaultValues){
		String path = new StringBuilder("plugins").append(File.separator).append(jp.getName()).append(File.separator).append(cconfigName).append(".txt").toString();
		
		if(!(new File(new StringBuilder("plugins").append(File.separator).append(jp.getName()).toString()).exists())){
			(new File(new StringBuilder("plugins").append(File.separator).append(jp.getName()).toString())).mkdirs();
		}
		
		if(!(new File(path)).exists()){
			
			// Null entries are skipped entirely, while empty strings become blank lines.
			if((defaultValues != null) && (defaultValues.length > 0)){
				
				try{
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
					
					for(int i = 0; i < defaultValues.length; i++){
						
						if((defaultValues[i] != null) && (defaultValues[i].length() > 0))
							writer.write(defaultValues[i]);
						if(defaultValues[i] != null)
							writer.newLine();
					} 
					
					writer.close();
				}catch (IOException e){}
			}
		}
	}
	
	/*
	 * By doing this you can change the file's contents.
	 */
	
	public static void write(JavaPlugin jp, String cconfigName, String... lines){
		String path = new StringBuilder("plugins").append(File.separator).append(jp.getName()).append(File.separator).append(cconfigName).append(".txt").toString();
		
		if(!(new File(new StringBuilder("plugins").append(File.separator).append(jp.getName()).toString()).exists())){
			(new File(new StringBuilder("plugins").append(File.separator).append(jp.getName()).toString())).mkdirs();
		}
		
		// A null or empty array leaves any existing file untouched rather than emptying it.
		if((lines != null) && (lines.length > 0)){
	
			try{
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
				
				for(int i = 0; i < lines.length; i++){
					if((lines[i] != null) && (lines[i].length() > 0))
						writer.write(lines[i]);
					if(lines[i] != null)
						writer.newLine();
				} 
				
				writer.close();
			}catch (IOException e){}
		}
	}
	
	/*
	 * This lets you get the value of 1 specific identifier, good for finding one without looking at every other.
	 */
	
	public static String getValue(JavaPlugin jp, String cconfigName, String identifier){
		String path = new StringBuilder("plugins").append(File.separator).append(jp.getName()).append(File.separator).append(cconfigName).append(".txt").toString();
		
		try{
			BufferedReader bufferReader = new BufferedReader(new FileReader(path));
			
			String line;
			while((line = bufferReader.readLine()) != null){
				// Only the first colon splits off the identifier, and the later segments are
				// joined back with colons. So "DisplayName:&7<&4&lScoreB&7>" returns
				// "&7<&4&lScoreB&7>", and "a:b:c" under "a" returns "b:c".
				String[] attributes = line.split(":");
				
				if(attributes[0].equals(identifier)){
					// split drops trailing empty segments, so a line "a:" has no second part and
					// returns "null".
					StringBuilder rest = new StringBuilder(attributes.length > 1 ? attributes[1] : "null");
					
					for(int i = 2; i < attributes.length; i++){
						rest.append(":").append(attributes[i]);
					}
					
					bufferReader.close();
					
					return rest.toString();
				}
			}
			
			bufferReader.close();
		}catch (IOException e){}
		// The string "null" is returned when the file, identifier or value is missing, never a null
		// reference.
		return "null";
	}
	
	/*
	 * Gets ALL the contents and identifiers in the file.
	 */
	
	public static CConfig getValues(JavaPlugin jp, String cconfigName){
		ArrayList<String> identifiers = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		String path = new StringBuilder("plugins").append(File.separator).append(jp.getName()).append(File.separator).append(cconfigName).append(".txt").toString();
		
		try{	
			FileReader fileReader = null;
			
			// A missing file makes the FileReader constructor throw. That exception is caught, and
			// an empty CConfig is returned.
			if((path != null) && (fileReader = new FileReader(path)) != null){
			BufferedReader bufferReader = new BufferedReader(fileReader);
				
			String line;
			while((line = bufferReader.readLine()) != null){
				String[] attributes = line.split(":");
				
				if(attributes.length > 1){
					StringBuilder rest = new StringBuilder(attributes[1]);
					
					for(int i = 2; i < attributes.length; i++){
						rest.append(":").append(attributes[i]);
					}
					
					identifiers.add(attributes[0]);
					values.add(rest.toString());
				}else if(attributes.length > 0){
					identifiers.add(attributes[0]);
					values.add("null");
				}
			}
			
			bufferReader.close();
			}
			
			if(fileReader != null)
				fileReader.close();
		}catch (IOException e){}
		return new CConfig(identifiers, values);
	}

	private CConfig(List<String> identifiers, List<String> values){
		if(identifiers != null)
			this.identifiers.addAll(identifiers);
		if(values != null)
			this.values.addAll(values);
	}
	
	/*
	 * Just a faster way of getting the value of ONE identifier that was gotten from getValues
	 */
	
	public String getValue(String identifier){
		// The first matching identifier wins.
		for(int i = 0; i < identifiers.size(); i++){			
			if(identifiers != null && identifiers.get(i) != null && identifiers.get(i).equals(identifier) && values != null && values.size() > i)
				return values.get(i);
		}
		
		return "null";
	}
}
