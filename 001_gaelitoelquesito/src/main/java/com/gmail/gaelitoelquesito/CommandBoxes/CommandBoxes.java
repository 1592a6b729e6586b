/*
 * Plugin entry point that owns the shared static state: loaded boxes, box items, a per-player data
 * cache and the database handle. onEnable runs a fixed sequence: it sets the instance and API,
 * creates the collections, readies the database, loads config, registers listeners and commands,
 * then loads data; onDisable saves it. The static lookup helpers are what the API and other
 * classes use to reach boxes, items and player records.
 */
package com.gmail.gaelitoelquesito.CommandBoxes;

import com.avaje.ebean.EbeanServer;
import com.gmail.gaelitoelquesito.CommandBoxes.API.CbApi;
import com.gmail.gaelitoelquesito.CommandBoxes.API.CraftCbApi;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.Cb;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.CbRawMessage;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.CbRenameItem;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.CbStats;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.CreateBox;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.EditItems;
import com.gmail.gaelitoelquesito.CommandBoxes.Events.OnPlayerClickInventory;
import com.gmail.gaelitoelquesito.CommandBoxes.Events.OnPlayerInteract;
import com.gmail.gaelitoelquesito.CommandBoxes.Events.OnPlayerJoin;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadData;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.persistence.PersistenceException;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandBoxes extends JavaPlugin {
	
	public static Set<BoxItem> boxItems;
	public static Set<Box> boxes;
	/**
	 * Cache of player records keyed by Player; the lookups below read it before they query the
	 * database.
	 */
	public static Map<Player, DataPlayer> players;
	public static CommandBoxes instance;
	public static EbeanServer dataBase;
	private static CbApi api;
		
	@Override
	public void onEnable() {
		instance = this;
		api = new CraftCbApi();
		// Runs first so that every static map exists before listeners and commands registered
		// below can touch them.
		loadLists();
		// Assigns dataBase, which getDataPlayer and saveDataPlayer read, so it must precede
		// anything that reaches player records.
		setupDatabase();
		LoadConfig.loadConfig();
		eventRegister();
		commandRegister();
		LoadData.load();
	}
	
	@Override
	public void onDisable() {
		LoadData.save();	
	}
	
	/**
	 * Also replaces the EditItems and CreateBox maps, so any edit or creation state left from
	 * before is discarded.
	 */
	public void loadLists() {
		boxItems = new HashSet<>();
		boxes = new HashSet<>();
		players = new HashMap<>();
		EditItems.page = new HashMap<>();
		CreateBox.creating = new HashMap<>();
		CreateBox.type = new HashMap<>();
	}

	public void eventRegister() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new OnPlayerClickInventory(), this);
		pm.registerEvents(new OnPlayerInteract(), this);
		pm.registerEvents(new OnPlayerJoin(), this);
		pm.registerEvents(new CreateBox(), this);
		pm.registerEvents(new EditItems(), this);
	}
	
	public void commandRegister() {
		getCommand("cb").setExecutor(new Cb());
		getCommand("cbrename").setExecutor(new CbRenameItem());
		getCommand("cbrawmessage").setExecutor(new CbRawMessage());
		getCommand("cbstats").setExecutor(new CbStats());
	}
	
	/**
	 * The row-count query throws PersistenceException when the DataPlayer table is absent; that
	 * case installs the schema through Bukkit's installDDL before the handle is stored.
	 */
	private void setupDatabase() {
		try {
			getDatabase().find(DataPlayer.class).findRowCount();
		} catch (PersistenceException ex) {
			System.out.println("Installing database for " + getDescription().getName() + " due to first time usage");
			installDDL();
		}
		dataBase = getDatabase();
	}
	
	/**
	 * DataPlayer is the only entity class Bukkit's Ebean setup is given.
	 */
	@Override
    public List<Class<?>> getDatabaseClasses() {
        List<Class<?>> list = new ArrayList<>();
        list.add(DataPlayer.class);
        return list;
    }
	
	public static void saveDataPlayer(DataPlayer dp) {
		dataBase.save(dp);
	}
	
	/**
	 * Compares block locations, so points inside one block match: 10.3,64.9,5.5 and 10.7,64.1,5.2
	 * both fall in block 10,64,5. Returns null when no box sits there.
	 */
	public static Box getBoxByLocation(Location l) {
		for(Box box : boxes) {
			if(box.getLocation().getBlock().getLocation().equals(l.getBlock().getLocation())) {
				return box;
			}
		}
		return null;
	}
	
	/**
	 * A cache miss falls back to a case-insensitive match on player_uuid; the record found is
	 * returned without being added to players.
	 */
	public static DataPlayer getDataPlayer(Player p) {
		if(players.containsKey(p)) {
			return players.get(p);
		}
		return CommandBoxes.dataBase.find(DataPlayer.class).where().ieq("player_uuid", p.getUniqueId().toString()).findUnique();
	}

	/**
	 * Name matching ignores case in both the cache and the database query.
	 */
	public static DataPlayer getDataPlayer(String name) {
		Optional<DataPlayer> opt = players.values().stream().filter(dp -> dp.getName().equalsIgnoreCase(name)).findAny();
		if(opt.isPresent()) {
			return opt.get();
		}
		return CommandBoxes.dataBase.find(DataPlayer.class).where().ieq("name", name).findUnique();
	}
	
	/**
	 * Exact, case-sensitive name match; yields null when nothing matches, and if names repeat,
	 * findAny may return any of them.
	 */
	public static BoxItem getBoxItemByName(String name) {
		Optional<BoxItem> opt = boxItems.stream().filter(ci -> ci.getName().equals(name)).findAny();
		if(opt.isPresent()) {
			return opt.get();
		}
		return null;
	}
	
	public static Box getBoxByName(String name) {
		Optional<Box> opt = boxes.stream().filter(box -> box.getName().equals(name)).findAny();
		if(opt.isPresent()) {
			return opt.get();
		}
		return null;
	}
	
	/**
	 * Null until onEnable has run.
	 */
	public static CbApi getApi() {
		return api;
	}
}
