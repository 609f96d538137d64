package main.Phantom.UniPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import main.Phantom.UniPlugin.MainHandler.MoneyHandler;
import main.Phantom.UniPlugin.MainHandler.ScoreboardHandler;
import main.Phantom.UniPlugin.Util.CConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/*
 * Runs in target/server (see the pom), where each test starts with no plugins/UniPlugin/.
 */
public class UniPluginTest {
	
	private PrintStream out = System.out;
	private ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * JUnit 4 makes a new instance per test, so each test uses a fresh player id.
	 */
	private String uuid = UUID.randomUUID().toString();
	
	@Before
	public void cleanStart(){
		// Deletion goes depth first because File.delete fails on a directory that still has
		// children.
		delete(new File("plugins"));
		System.setOut(new PrintStream(console, true));
	}
	
	@After
	public void restoreConsole(){
		System.setOut(out);
	}
	
	@Test
	public void enableWritesDefaultsOnceAndStartsTheTrueOptions() throws IOException{
		MainHandler handler = start().getMainHandler();
		assertEquals(Arrays.asList("#Put 'true' or 'false' for each option below this", "Money: true", "Scoreboard: true"), read("Configuration"));
		assertTrue(console.toString().contains("Money has been enabled!"));
		assertTrue(console.toString().contains("Scoreboard has been enabled!"));
		assertNotNull(handler.getMoneyHandler());
		assertNotNull(handler.getScoreboardHandler());
		
		// Rewrites the file in other case and padding; the test expects FALSE to disable Money and
		// the padded TRUE to enable Scoreboard, and reset makes the second start's output stand
		// alone.
		CConfig.write(new UniPlugin(), "Configuration", "Money: FALSE", "Scoreboard:  TRUE ");
		console.reset();
		handler = start().getMainHandler();
		// The second start keeps the existing file instead of writing defaults again.
		assertEquals(Arrays.asList("Money: FALSE", "Scoreboard:  TRUE "), read("Configuration"));
		assertFalse(console.toString().contains("Money"));
		assertNull(handler.getMoneyHandler());
		assertFalse(handler.isEnabled("Money"));
		assertTrue(handler.isEnabled("Scoreboard"));
	}
	
	@Test
	public void moneyLoadsBalancesAndRefusesWhatIsShort(){
		// Seeds the balance file before enable, one uuid:amount line after a comment line.
		CConfig.create(new UniPlugin(), "MoneyHandler", "#balances", uuid + ":12.5");
		MoneyHandler money = start().getMainHandler().getMoneyHandler();
		assertEquals(12.5, money.getAmount(uuid), 0);
		assertTrue(money.hasAmount(uuid, 12.5));
		assertFalse(money.hasAmount(uuid, 13));
		// A refused removal leaves the balance at 12.5; then 12.5 - 2.5 + 5 gives 15.
		assertFalse(money.removeAmount(uuid, 13));
		assertEquals(12.5, money.getAmount(uuid), 0);
		assertTrue(money.removeAmount(uuid, 2.5));
		money.addAmount(uuid, 5);
		assertEquals(15, money.getAmount(uuid), 0);
		// An id with no stored balance reads as 0.
		assertEquals(0, money.getAmount(UUID.randomUUID().toString()), 0);
	}
	
	@Test
	public void stopSavesBalancesForTheNextStart() throws IOException{
		UniPlugin plugin = start();
		plugin.getMainHandler().getMoneyHandler().addAmount(uuid, 40);
		plugin.onDisable();
		// With no seed file, the saved file holds only the balance line, written as Double text
		// "40.0".
		assertEquals(Arrays.asList(uuid + ":40.0"), read("MoneyHandler"));
		assertEquals(40, start().getMainHandler().getMoneyHandler().getAmount(uuid), 0);
	}
	
	@Test
	public void stopBeforeStartOnlyReports(){
		// onDisable without onEnable is expected to print a message, not throw.
		new UniPlugin().onDisable();
		assertTrue(console.toString().contains("Had trouble activating method onDisable"));
	}
	
	@Test
	public void sidebarShowsTheTitleAndScoredLines(){
		CConfig.create(new UniPlugin(), "ScoreboardHandler", "DisplayName:&6Top players of the day");
		ScoreboardHandler board = start().getMainHandler().getScoreboardHandler();
		Player player = Bukkit.join(UUID.fromString(uuid));
		assertTrue(board.addText(uuid, "&aKills:12", false));
		assertTrue(board.addText(uuid, "Plain", false));
		assertFalse(board.addText(uuid, "&bPlain", false));
		assertTrue(board.containsText(uuid, "Kills"));
		
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		// The 24-character title comes back cut to its first 16 characters, colour code included.
		assertEquals(color("&6Top players of"), sidebar.getDisplayName());
		// "&aKills:12" becomes entry "&aKills&r" scored 12; "Plain" has no number and scores 0.
		assertEquals(12, sidebar.getScore(color("&aKills&r")).getScore());
		assertEquals(0, sidebar.getScore(color("Plain&r")).getScore());
		
		assertTrue(board.removeText(uuid, "Kills"));
		assertFalse(board.removeText(uuid, "Kills"));
		assertEquals(Collections.singleton(color("Plain&r")), player.getScoreboard().getEntries());
		// This id never joined, so there is no player to update.
		assertFalse(board.update(UUID.randomUUID().toString()));
	}
	
	@Test
	public void replaceOldTakesTheOldLineAway(){
		ScoreboardHandler board = start().getMainHandler().getScoreboardHandler();
		Player player = Bukkit.join(UUID.fromString(uuid));
		board.addText(uuid, "&aGold", false);
		// With replaceOld set, the &bGold line takes the place of the &aGold line.
		assertTrue(board.addText(uuid, "&bGold", true));
		assertEquals(Collections.singleton(color("&bGold&r")), player.getScoreboard().getEntries());
		assertTrue(board.removeText(uuid, "Gold"));
		assertFalse(board.containsText(uuid, "Gold"));
		assertTrue(player.getScoreboard().getEntries().isEmpty());
	}
	
	@Test
	public void cconfigCreatesOnceWritesAndReads() throws IOException{
		UniPlugin plugin = new UniPlugin();
		// The null line is skipped while the empty and comment lines are kept; the second create
		// leaves the existing file alone.
		CConfig.create(plugin, "Test", "a:b:c", null, "", "#note");
		CConfig.create(plugin, "Test", "other");
		assertEquals(Arrays.asList("a:b:c", "", "#note"), read("Test"));
		// The value is everything after the first colon; a missing identifier or file yields the
		// string "null".
		assertEquals("b:c", CConfig.getValue(plugin, "Test", "a"));
		assertEquals("null", CConfig.getValue(plugin, "Test", "missing"));
		assertEquals("null", CConfig.getValue(plugin, "Absent", "a"));
		
		CConfig values = CConfig.getValues(plugin, "Test");
		assertEquals(Arrays.asList("a", "", "#note"), values.identifiers);
		assertEquals(Arrays.asList("b:c", "null", "null"), values.values);
		assertEquals("b:c", values.getValue("a"));
		
		CConfig.write(plugin, "Test", "x:1");
		CConfig.write(plugin, "Test");
		// A write with no lines leaves the previous contents in place.
		assertEquals(Arrays.asList("x:1"), read("Test"));
	}
	
	private UniPlugin start(){
		UniPlugin plugin = new UniPlugin();
		plugin.onEnable();
		
		return plugin;
	}
	
	private String color(String text){
		// Turns & codes into the section-sign codes the plug-in puts on the board.
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	private List<String> read(String name) throws IOException{
		return Files.readAllLines(Paths.get("plugins", "UniPlugin", name + ".txt"));
	}
	
	private void delete(File file){
		// listFiles is null for a plain file or missing path, which ends the recursion.
		File[] children = file.listFiles();
		
		if(children != null){
			for(File child : children)
				delete(child);
		}
		file.delete();
	}
}
