/*
 * Implements the plugin API on top of the static per-player store in CommandBoxes. Each key or
 * opened-box mutator looks up the player's DataPlayer with CommandBoxes.getDataPlayer, which tries
 * the in-memory map and then the database. It changes the value and writes the record back through
 * saveData straight away, so every call costs one database save. Box opening and the creation
 * check go to Box and the CreateBox map.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.API;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Commands.CreateBox;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class CraftCbApi implements CbApi {

	@Override
	public int gerKeys(Player player) {
		return CommandBoxes.getDataPlayer(player).getBoxKeys();
	}

	@Override
	public void setKeys(Player player, int keys) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		dp.setBoxKeys(keys);
		saveData(dp);
	}

	@Override
	public void addKeys(Player player, int keys) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		dp.setBoxKeys(dp.getBoxKeys() + keys);
		saveData(dp);
	}

	/**
	 * Clamps at zero rather than going negative: with 3 keys, removing 5 stores 0, while removing
	 * 2 stores 1.
	 */
	@Override
	public void removeKeys(Player player, int keys) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		if(dp.getBoxKeys() - keys < 0) {
			dp.setBoxKeys(0);
		} else {
			dp.setBoxKeys(dp.getBoxKeys() - keys);
		}
		saveData(dp);
	}

	@Override
	public void clearKeys(Player player) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		dp.setBoxKeys(0);
		saveData(dp);
	}
	
	@Override
	public int getOpenedBoxes(Player player) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		return dp.getOpenedBoxes();
	}

	@Override
	public void setOpenedBoxes(Player player, int boxes) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		dp.setOpenedBoxes(boxes);
		saveData(dp);
	}

	@Override
	public void addOpenedBoxes(Player player, int boxes) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		dp.setOpenedBoxes(dp.getOpenedBoxes() + boxes);
		saveData(dp);
	}

	/**
	 * Same zero floor as removeKeys: 4 opened boxes minus 10 stores 0.
	 */
	@Override
	public void removeOpenedBoxes(Player player, int boxes) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		if(dp.getOpenedBoxes() - boxes < 0) {
			dp.setOpenedBoxes(0);
		} else {
			dp.setOpenedBoxes(dp.getOpenedBoxes() - boxes);
		}
		saveData(dp);
	}

	@Override
	public void clearOpenedBoxes(Player player) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		dp.setOpenedBoxes(0);
		saveData(dp);
	}
	
	@Override
	public void openBox(Box box, Player player) {
		box.execute(player);
	}
	
	/**
	 * True while the player is a key in the CreateBox creating map, which loadLists resets on
	 * enable.
	 */
	@Override
	public boolean isCreatingACrate(Player player) {
		return CreateBox.creating.containsKey(player);
	}
	
	@Override
	public DataPlayer getData(Player player) {
		return CommandBoxes.getDataPlayer(player);
	}
	
	@Override
	public void saveData(DataPlayer dataPlayer) {
		CommandBoxes.saveDataPlayer(dataPlayer);
	}

	/**
	 * Records the item's internal name unless it carries a custom item name, in which case the
	 * display name from its item meta is stored instead.
	 */
	@Override
	public void addLastObject(Player player, BoxItem item) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		if(!item.hasItemName()) {
			dp.addLastObject(item.getName());
		} else {
			dp.addLastObject(item.getItem().getItemMeta().getDisplayName());
		}
		saveData(dp);
	}

	/**
	 * The last objects are held as one string joined by ';', so "Sword;Apple" becomes ["Sword",
	 * "Apple"]; an empty stored string yields a single empty entry.
	 */
	@Override
	public List<String> getLastObjects(Player player) {
		DataPlayer dp = CommandBoxes.getDataPlayer(player);
		List<String> list = new ArrayList<>();
		for(String s : dp.getLastObjects().split(";")) {
			list.add(s);
		}
		return list;
	}
	
}
