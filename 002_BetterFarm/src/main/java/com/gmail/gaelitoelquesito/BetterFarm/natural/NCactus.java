/*
 * Tracks the bottom block of each known cactus column and grows those columns on its own timer.
 * Placing cactus and loading a chunk add column bottoms, while breaking a bottom block and
 * unloading a chunk remove them. generate() must be called to start a task that runs every 20
 * ticks and rolls Main.cactusnp percent per tracked column. On success the task fires a
 * BlockGrowEvent for the air above. grow() cancels cactus growth whose column bottom is untracked
 * or whose column has no room under Main.cactush, and the task's own events pass through that same
 * check.
 */
package com.gmail.gaelitoelquesito.BetterFarm.natural;

import com.gmail.gaelitoelquesito.BetterFarm.Main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class NCactus implements Listener {

	private Main plugin;

	/**
	 * Holds column bottoms only; contains checks before each add keep entries unique, and lookups
	 * are linear scans.
	 */
	private List<Block> cactus = new ArrayList<Block>();

	public NCactus(Main plugin) {
		this.plugin = plugin;

	}

	@EventHandler
	public void grow(BlockGrowEvent e) {
		if (e.getNewState().getType().equals(Material.CACTUS)) {
			Block b = e.getBlock(), fb = b;
			// Walks down from the block below the new one while it is cactus; with no cactus
			// below, fb stays the new block, which is never tracked, so growth is cancelled.
			for (int i = b.getY() - 1; i > 0; i--) {
				Block nb = new Location(b.getWorld(), b.getX(), i, b.getZ()).getBlock();
				if (nb.getType().equals(Material.CACTUS)) {
					fb = nb;
				} else {
					break;
				}
			}
			if(!cactus.contains(fb)) {
				e.setCancelled(true);
			}else {
				// Tracked columns are still stopped once getBlock finds no free block within the
				// height limit.
				if(getBlock(fb) == null) {
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void placeBlock(BlockPlaceEvent e) {
		Block b = e.getBlock();
		if (b.getType().equals(Material.CACTUS)) {
			// Placing on top of a tracked column resolves to its existing bottom, so nothing new
			// is added.
			Block fb = b;
			for (int i = b.getY() - 1; i > 0; i--) {
				Block nb = new Location(b.getWorld(), b.getX(), i, b.getZ()).getBlock();
				if (nb.getType().equals(Material.CACTUS)) {
					fb = nb;
				} else {
					break;
				}
			}
			if (!cactus.contains(fb)) {
				cactus.add(fb);
			}
		}
	}

	@EventHandler
	public void breakBlock(BlockBreakEvent e) {
		Block b = e.getBlock();
		if (b.getType().equals(Material.CACTUS)) {
			// Only bottom blocks match, so breaking a higher block leaves the column tracked.
			if (cactus.contains(b)) {
				cactus.remove(b);
			}
		}
	}

	@EventHandler
	public void getBlocks(ChunkLoadEvent e) {
		// Scans all 16x256x16 blocks; a three-block column is walked three times but listed once
		// thanks to the contains check.
		for (int x = 0; x <= 15; x++) {
			for (int z = 0; z <= 15; z++) {
				for (int y = 0; y <= 255; y++) {
					Block b = e.getChunk().getBlock(x, y, z);
					if (b.getType().equals(Material.CACTUS)) {
						Block fb = b;
						for (int i = b.getY() - 1; i > 0; i--) {
							Block nb = new Location(b.getWorld(), b.getX(), i, b.getZ()).getBlock();
							if (nb.getType().equals(Material.CACTUS)) {
								fb = nb;
							} else {
								break;
							}
						}
						if (!cactus.contains(fb)) {
							cactus.add(fb);
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void removeBlocks(ChunkUnloadEvent e) {
		for (int x = 0; x <= 15; x++) {
			for (int z = 0; z <= 15; z++) {
				for (int y = 0; y <= 255; y++) {
					Block b = e.getChunk().getBlock(x, y, z);
					if (b.getType().equals(Material.CACTUS)) {
						// Resolves each cactus block to its column bottom before removing it;
						// removing an absent entry does nothing.
						for (int i = (y - 1); i > 0; i--) {
							Block nb = new Location(b.getWorld(), b.getX(), i, b.getZ()).getBlock();
							if (nb.getType().equals(Material.CACTUS)) {
								b = nb;
							} else {
								break;
							}
						}
						cactus.remove(b);
					}
				}
			}
		}
	}

	public void generate() {
		new BukkitRunnable() {
			public void run() {
				if (!cactus.isEmpty()) {
					for (Iterator<Block> it = cactus.iterator(); it.hasNext();) {
						Block b = it.next();
						// Drops entries whose bottom block is gone, using the iterator so the list
						// is not modified mid-loop.
						if (!b.getType().equals(Material.CACTUS)) {
							it.remove();
						} else {
							double d = new Random().nextDouble() * 100;
							if (d < Main.cactusnp) {
								Block nb = getBlock(b);
								if(nb == null) {
									continue;
								}
								BlockState s = nb.getState();
								s.setType(Material.CACTUS);
								BlockGrowEvent e = new BlockGrowEvent(nb, s);
								// Calling the event lets grow() and other listeners veto the
								// growth; the block is set only if it is not cancelled.
								Bukkit.getServer().getPluginManager().callEvent(e);
								if (!e.isCancelled()) {
									nb.setType(b.getType());
								}
							}
						}
					}
				}
			}
		}.runTaskTimer(plugin, 0, 20);
	}

	// Returns the air block above the column if the column is below the height limit, else null
	public Block getBlock(Block b) {
		Material m = b.getType();
		Block nb = null;
		// Example: cactush 3 and a two-block column from y 64 checks 65 (cactus, continue) and
		// then 66; if 66 is air it is returned. A three-block column exhausts the loop and gets
		// null.
		for (int y = 1; y < Main.cactush; y++) {
			nb = new Location(b.getWorld(), b.getX(), b.getY() + y, b.getZ()).getBlock();
			if (nb.getType().equals(m)) {
				continue;
			}
			if (nb.getType().equals(Material.AIR)) {
				return nb;
			} else {
				return null;
			}
		}
		return null;
	}
}
