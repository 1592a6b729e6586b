/*
 * Chains edits on one Bukkit ItemStack: data sets its durability, name sets its display name
 * through the item's meta, and item returns that same stack.
 */
package com.gmail.gaelitoelquesito.APIs;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
	
	private ItemStack item;
	
	public ItemBuilder(Material material) {
		item = new ItemStack(material);
	}
	
	public ItemBuilder data(int data) {
		item.setDurability((short) data);
		return this;
	}
	
	public ItemBuilder name(String name) {
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);
		return this;
	}
	
	public ItemStack item() {
		return item;
	}
	
}
