/*
 * Lets bone meal on a fully grown melon stem place a melon next to it. The handler first checks
 * the held item, the target block and the stem's growth stage, and refuses if a melon already
 * touches the stem. Then it picks a free side, spends one bone meal unless the player is in
 * creative mode, and shows particles on the stem. Finally it sets that side to a melon block with
 * the configured percent chance. The static neighbour check is shared with nothing else shown and
 * reads only the world.
 */
package com.gmail.gaelitoelquesito.BetterFarm.Bone;

import Particle.ParticleEffect;

import com.gmail.gaelitoelquesito.BetterFarm.Main;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Melon implements Listener
{

	
	private Main plugin;
	
	public Melon(Main plugin)
	{
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void melon(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		ItemStack it = p.getItemInHand();
		if(it == null)
			return;
		if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			return;
		// bone meal: dye (351) with data 15
		if(it.getType().equals(Material.getMaterial(351)))
			if(it.getDurability() == 15)
				if(p.getTargetBlock(null, 5).getType().equals(Material.MELON_STEM))
				{
					// only fully grown stems
					if(p.getTargetBlock(null, 5).getState().getRawData() != 7)
						return;
					Block b = p.getTargetBlock(null, 5);
					// A stem already touching a melon on any of its four sides yields nothing and
					// costs no bone meal.
					if(melonnear(b.getLocation()))
						return;
					Location l;

					// Tries the four sides in the fixed order +x, -x, +z, -z. It takes the first
					// side that is air with a solid block beneath it. If no side qualifies, the
					// handler returns before any bone meal is used.
					if(b.getLocation().clone().add(1, -1, 0).getBlock().getType().isSolid() && b.getLocation().clone().add(1, 0, 0).getBlock().getType().equals(Material.AIR))
						l = b.getLocation().clone().add(1, 0, 0);
					else if(b.getLocation().clone().add(-1, -1, 0).getBlock().getType().isSolid() && b.getLocation().clone().add(-1, 0, 0).getBlock().getType().equals(Material.AIR))
						l = b.getLocation().clone().add(-1, 0, 0);
					else if(b.getLocation().clone().add(0, -1, 1).getBlock().getType().isSolid() && b.getLocation().clone().add(0, 0, 1).getBlock().getType().equals(Material.AIR))
						l = b.getLocation().clone().add(0, 0, 1);
					else if(b.getLocation().clone().add(0, -1, -1).getBlock().getType().isSolid() && b.getLocation().clone().add(0, 0, -1).getBlock().getType().equals(Material.AIR))
						l = b.getLocation().clone().add(0, 0, -1);
					else
						return;
					// From here on, the bone meal is spent outside creative mode even when the
					// roll below fails. The last item in the hand is replaced with air rather than
					// set to zero.
					if(!p.getGameMode().equals(GameMode.CREATIVE))
					{
						if(p.getItemInHand().getAmount() == 1)
							p.setItemInHand(new ItemStack(Material.AIR));
						else
							p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
					}
					ParticleEffect.VILLAGER_HAPPY.display(0.5F, 0.5F, 0.5F, 0, 10, b.getLocation().clone().add(0.5,0.5,0.5), 500);
					// The draw lies in [0, 100), so melonp is a percent chance. For example, 40
					// places a melon on about two uses in five.
					if((new Random()).nextDouble()*100 < Main.melonp)
					{
						l.getBlock().setType(Material.MELON_BLOCK);
					}
				}
	}
	/**
	 * Returns true if any of the four horizontal neighbours at the same height as l is a melon
	 * block. Blocks above, below and on the diagonals are not checked.
	 */
	public static boolean melonnear(Location l)
	{
		if(l.clone().add(0, 0, 1).getBlock().getType().equals(Material.MELON_BLOCK))
			return true;
		if(l.clone().add(0, 0, -1).getBlock().getType().equals(Material.MELON_BLOCK))
			return true;
		if(l.clone().add(1, 0, 0).getBlock().getType().equals(Material.MELON_BLOCK))
			return true;
		if(l.clone().add(-1, 0, 0).getBlock().getType().equals(Material.MELON_BLOCK))
			return true;
		return false;
	}
	
}
