/*
 * Opens a 27-slot rolling animation for a player and then runs a reward command. execute frames
 * the top and bottom rows, lets RotateBoxRolling fill the inventory, and schedules delayed tasks.
 * Each task advances the items, redraws and reopens the inventory, and plays a note. The gaps
 * between steps widen so the roll slows down. One inventory and one RotateBoxRolling are shared by
 * every task, so each step continues from the one before.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

import com.gmail.gaelitoelquesito.APIs.ItemBuilder;
import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class RotateBox extends Box {

	public RotateBox(Location location, Set<BoxItem> items, String name) {
		super(location, items, name);
	}
	
	@Override
	public BoxType getCrateType() {
		return BoxType.rotate;
	}
	
	@Override
	public void execute(Player p) {
		// With no items the roll is skipped; only holders of cc.admin get a message, and other
		// players see nothing.
		if(super.getItems().size() == 0) {
			if(p.hasPermission("cc.admin")) {
				p.sendMessage(LoadConfig.noItems.replace("%box%", getName()));
			}
			return;
		}
		Inventory inv = Bukkit.createInventory(null, 27, LoadConfig.invTitle);

		// Slots 18-26 (bottom row) and 0-8 (top row) get gray panes, leaving 9-17 for the rolling
		// items.
		for (int i = 18; i < 27; i++) {
			inv.setItem(i, 
					new ItemBuilder(Material.STAINED_GLASS_PANE)
					.data(15)
					.name(ChatColor.GRAY + "-")
					.item());
		}

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, 
					new ItemBuilder(Material.STAINED_GLASS_PANE)
					.data(15)
					.name(ChatColor.GRAY + "-")
					.item());
		}

		// Sticks at slots 4 and 22 mark the middle column, above and below slot 13.
		inv.setItem(4, new ItemBuilder(Material.STICK).name(ChatColor.GREEN + "|").item());
		inv.setItem(22, new ItemBuilder(Material.STICK).name(ChatColor.GREEN + "|").item());
		
		
		RotateBoxRolling rcr = new RotateBoxRolling(super.getItems());
		rcr.setupInv(inv);
		p.openInventory(inv);
		
		// Delays are in ticks: one step per tick from 1 to 29, which is 29 steps.
		for(int i = 1; i < 30; i++) {
			new BukkitRunnable() {
				@Override
				public void run() {
					rcr.toggleCrateItems();
					rcr.setupInv(inv);
					p.openInventory(inv);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);	
		}
		
		// Ticks 30 to 48, every 2: 10 steps.
		for(int i = 30; i < 50; i+= 2) {
			new BukkitRunnable() {
				@Override
				public void run() {
					rcr.toggleCrateItems();
					rcr.setupInv(inv);
					p.openInventory(inv);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);			
		}
		
		// Ticks 50, 53, 56 and 59: 4 steps.
		for(int i = 50; i < 60; i+= 3) {	
			new BukkitRunnable() {
				@Override
				public void run() {
					rcr.toggleCrateItems();
					rcr.setupInv(inv);
					p.openInventory(inv);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
		
		// Ticks 62 to 118, every 7: 9 steps.
		for(int i = 62; i < 120; i+= 7) {
			new BukkitRunnable() {
				@Override
				public void run() {
					rcr.toggleCrateItems();
					rcr.setupInv(inv);
					p.openInventory(inv);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
		
		// Ticks 125, 138 and 151: 3 steps.
		for(int i = 125; i < 160; i+= 13) {
			new BukkitRunnable() {
				@Override
				public void run() {
					rcr.toggleCrateItems();
					rcr.setupInv(inv);
					p.openInventory(inv);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
				
		// Last step at tick 177, the 56th in all, calls executeCommand on rcr.i4 for the player
		// and plays the level-up sound.
		new BukkitRunnable() {
			@Override
			public void run() {
				rcr.toggleCrateItems();
				rcr.setupInv(inv);
				p.openInventory(inv);
				rcr.i4.executeCommand(p);
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 10f);
			}
		}.runTaskLater(CommandBoxes.instance, 177);
	}
}
