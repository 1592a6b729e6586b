/*
 * Holds a named box's location and its reward items. execute runs the commands of one item drawn
 * uniformly at random for the player, and when the box is empty it only warns players who have
 * cc.admin.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Box {

	private Location location;
	private Set<BoxItem> items;
	private String name;
	
	public Box(Location location, Set<BoxItem> items, String name) {
		this.location = location;
		this.items = items;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public Set<BoxItem> getItems() {
		return items;
	}
	
	public BoxType getCrateType() {
		return BoxType.normal;
	}
	
	public void execute(Player p) {
		if(items.size() == 0) {
			if(p.hasPermission("cc.admin")) {
				p.sendMessage(LoadConfig.noItems.replace("%box%", getName()));
			}
			return;
		}
		getRandomCrate().executeCommand(p);
	}
	
	public BoxItem getRandomCrate() {
		// The set is copied to a list so that it can be indexed. An empty set would make nextInt
		// throw, which is why execute checks first.
		List<BoxItem> list = new ArrayList<>(items);
		return list.get(new Random().nextInt(list.size()));
	}
	
	/**
	 * Items are equal by name, so adding an item whose name is already present leaves the set
	 * unchanged.
	 */
	public void addItem(BoxItem item) {
		items.add(item);
	}
	
	public void removeItem(BoxItem item) {
		items.remove(item);
	}
}
