/*
 * Plays a slot-machine roll in a dispenser inventory: the center slot cycles through random items
 * while the eight panes around it change color. The gaps between steps grow, so the roll slows
 * down. The last scheduled task picks the reward and runs its command for the player.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

import com.gmail.gaelitoelquesito.APIs.ItemBuilder;
import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;

import java.util.Random;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class DispenserBox extends Box {

	public DispenserBox(Location location, Set<BoxItem> items, String name) {
		super(location, items, name);
	}
	
	@Override
	public BoxType getCrateType() {
		return BoxType.dispenser;
	}

	@Override
	public void execute(Player p) {
		
		// With no items there is nothing to roll; only holders of cc.admin are told, and other
		// players see nothing.
		if(super.getItems().size() == 0) {
			if(p.hasPermission("cc.admin")) {
				p.sendMessage(LoadConfig.noItems.replace("%box%", getName()));
			}
			return;
		}

		Inventory inv = Bukkit.createInventory(null, InventoryType.DISPENSER, LoadConfig.invTitle);
		
		toggleGlass(inv);

		p.openInventory(inv);
		
		// Tick schedule from this call: every tick for ticks 1–29, every 2 ticks for 30–48, every
		// 3 ticks for 50–59, every 7 ticks for 62–118, every 13 ticks for 125–151, then the result
		// at 177. All tasks are scheduled up front, and each one calls openInventory again, so the
		// view reopens if the player closes it.
		for(int i = 1; i < 30; i++) {
			new BukkitRunnable() {
				@Override
				public void run() {
					inv.setItem(4, getRandomCrate().getItem());
					toggleGlass(inv);
					p.openInventory(inv);							
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
		
		for(int i = 30; i < 50; i+= 2) {
			new BukkitRunnable() {
				@Override
				public void run() {
					inv.setItem(4, getRandomCrate().getItem());
					toggleGlass(inv);
					p.openInventory(inv);							
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
		
		for(int i = 50; i < 60; i+= 3) {		
			new BukkitRunnable() {
				@Override
				public void run() {
					inv.setItem(4, getRandomCrate().getItem());
					toggleGlass(inv);
					p.openInventory(inv);							
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
		
		for(int i = 62; i < 120; i+= 7) {
			new BukkitRunnable() {
				@Override
				public void run() {
					inv.setItem(4, getRandomCrate().getItem());
					toggleGlass(inv);
					p.openInventory(inv);							
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);		
		}
		
		for(int i = 125; i < 160; i+= 13) {
			new BukkitRunnable() {
				@Override
				public void run() {
					inv.setItem(4, getRandomCrate().getItem());
					toggleGlass(inv);
					p.openInventory(inv);							
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 10f);
				}
			}.runTaskLater(CommandBoxes.instance, i);
		}
				
		new BukkitRunnable() {
			@Override
			public void run() {
				BoxItem ci = getRandomCrate();
				inv.setItem(4, ci.getItem());
				toggleGlass(inv);
				p.openInventory(inv);
				// Only this final pick gets its command run; every earlier pick is display only.
				ci.executeCommand(p);
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 10f);
			}
		}.runTaskLater(CommandBoxes.instance, 177);
	}

	/**
	 * Fills slots 0–8 except the center slot 4 with panes of a random color data value from 0 to
	 * 14, using a new Random for each pane.
	 */
	public void toggleGlass(Inventory inv) {
		for(int i = 0; i < 9; i++) {
			if(i != 4) {
				inv.setItem(i,
						new ItemBuilder(Material.STAINED_GLASS_PANE)
						.data(new Random().nextInt(15))
						.name(ChatColor.GREEN + "-")
						.item());
			}
		}
	}
}
