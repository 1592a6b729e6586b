/*
 * One reward of a box: a name, an ItemStack to show and a list of commands. executeCommand runs
 * each command in list order, either from the console or as the player, with %player% replaced by
 * the player's name. It then passes the player and this item to the API's addLastObject. Equality
 * and hash use only the name.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BoxItem {

	private String name;
	private List<BoxCommand> commands;
	private ItemStack item;
	
	public BoxItem(String name, List<BoxCommand> commands, ItemStack item) {
		this.name = name;
		this.commands = commands;
		this.item = item;
	}
	
	public String getName() {
		return name;
	}
	
	public ItemStack getItem() {
		return item;
	}
	
	public List<BoxCommand> getCommands() {
		return commands;
	}
	
	public void addCommand(BoxCommand command) {
		commands.add(command);
	}
	
	public boolean hasItemName() {
		return item.getItemMeta().hasDisplayName();
	}
	
	public void executeCommand(Player p) {
		for(BoxCommand cmd : commands) {
			// For a player named Steve, "give %player% diamond" becomes "give Steve diamond".
			String command = cmd.getCommand().replace("%player%", p.getName());
			if(cmd.isConsoleCommand()) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
			} else {
				Bukkit.dispatchCommand(p, command);
			}
		}
		CommandBoxes.getApi().addLastObject(p, this);
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof BoxItem && ((BoxItem) o).getName().equals(name);
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
