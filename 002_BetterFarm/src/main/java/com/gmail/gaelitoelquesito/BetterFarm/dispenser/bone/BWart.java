/*
 * Lets a dispenser firing bone meal speed up a nether wart that is not yet at stage 3, applied to
 * the block it faces (or two above when facing up). Each accepted dispense shows happy-villager
 * particles and calls RemoveItem.removebone on the dispenser's inventory. With a Main.wartp
 * percent chance, the wart then advances one or two stages, capped at 3.
 */
package com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone;

import Particle.ParticleEffect;

import com.gmail.gaelitoelquesito.BetterFarm.Main;
import com.gmail.gaelitoelquesito.BetterFarm.util.RemoveItem;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;

public class BWart implements Listener {

	private Main plugin;

	private RemoveItem ri;

	public BWart(Main plugin) {
		this.plugin = plugin;

		this.ri = new RemoveItem(plugin);
	}

	@EventHandler
	public void wart(BlockDispenseEvent e) {
		if (e.getBlock().getType().equals(Material.DISPENSER)) {
			// The material data supplies the facing, and the block state supplies the inventory
			// that bone meal is taken from.
			Dispenser dis = (Dispenser) e.getBlock().getState().getData();
			org.bukkit.block.Dispenser disb = (org.bukkit.block.Dispenser) e.getBlock().getState();

			BlockFace bf = dis.getFacing();
			ItemStack it = e.getItem();

			// Only bone meal (dye with data value 15)
			if (it.getType().equals(Material.getMaterial(351))) {
				if (it.getDurability() != 15)
					return;
			} else {
				return;
			}

			Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());

			// Facing up, the target is two blocks above the dispenser rather than one.
			if (bf == BlockFace.UP)
				l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY() + 1, bf.getModZ());
			Block b = l.getBlock();

			// Nether wart, skipped once fully grown
			if (b.getType().equals(Material.getMaterial(115))) {
				if (b.getState().getRawData() == 3)
					return;
				// d is uniform in [0, 100), so d < Main.wartp succeeds wartp percent of the time;
				// wartp 40 grows the wart on about 40 in 100 dispenses.
				double d = new Random().nextDouble() * 100;

				ParticleEffect.VILLAGER_HAPPY.display(0.5f, 0.5f, 0.5f, 0, 10,
						b.getLocation().clone().add(0.5, 0.5, 0.5), 500);

				// Particles and removal happen before the chance roll, so they occur even when the
				// wart does not grow.
				ri.removebone(disb.getInventory());

				if (d < Main.wartp) {
					int i = 0;
					if (new Random().nextBoolean()) {
						i = 1;
					} else {
						i = 2;
					}
					// Example: data 2 plus i = 2 gives 4, which is capped to 3; data 1 plus i = 1
					// stores 2.
					if (b.getData() + i > 3) {
						b.setData((byte) 3);
					} else {
						i = i + b.getData();
						b.setData((byte) i);
					}
				}
			}
		}
	}
}
