package com.gmail.gaelitoelquesito.CommandBoxes.API;

import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import java.util.List;

import org.bukkit.entity.Player;

public interface CbApi {
	
	/**
	 * Get the player's key amount.
	 * @param player
	 * @return The key amount.
	 */
	public int gerKeys(Player player);
	
	/**
	 * Set the player's key amount.
	 * @param player
	 * @param keys
	 */
	public void setKeys(Player player, int keys);
	
	/**
	 * Add to the player's key amount.
	 * @param player
	 * @param keys
	 */
	public void addKeys(Player player, int keys);
	
	/**
	 * Remove to the player's key amount.
	 * @param player
	 * @param keys
	 */
	public void removeKeys(Player player, int keys);
	
	/**
	 * Clear all player's keys.
	 * @param player
	 */
	public void clearKeys(Player player);
	
	/**
	 * Get the player's total opened boxes amount.
	 * @param player
	 * @return The opened boxes amount.
	 */
	public int getOpenedBoxes(Player player);
	
	/**
	 * Set the player's opened boxes amount.
	 * @param player
	 * @param boxes
	 */
	public void setOpenedBoxes(Player player, int boxes);
	
	/**
	 * Add to the player's opened boxes amount.
	 * @param player
	 * @param boxes
	 */
	public void addOpenedBoxes(Player player, int boxes);
	
	/**
	 * Remove to the player's opened boxes amount.
	 * @param player
	 * @param boxes
	 */
	public void removeOpenedBoxes(Player player, int boxes);
	
	/**
	 * Clear all player's opened boxes.
	 * @param player
	 */
	public void clearOpenedBoxes(Player player);
	
	/**
	 * Open a box.
	 * @param box
	 * @param player
	 */
	public void openBox(Box box, Player player);
	
	/**
	 * Is the player creating a box.
	 * @param player
	 * @return true if the player is creating a box.
	 */
	public boolean isCreatingACrate(Player player);
	
	/**
	 * Get the player's data.
	 * @param player
	 * @return The player's data.
	 */
	public DataPlayer getData(Player player);
	
	/**
	 * Save the data.
	 * @param dataPlayer
	 */
	public void saveData(DataPlayer dataPlayer);
	
	/**
	 * Add a box item to the player's last opened items.
	 * @param player
	 * @param bi
	 */
	public void addLastObject(Player player, BoxItem bi);
	
	/**
	 * Get the player's last opened items.
	 * @param player
	 * @return The player's last opened items.
	 */
	public List<String> getLastObjects(Player player);
}
