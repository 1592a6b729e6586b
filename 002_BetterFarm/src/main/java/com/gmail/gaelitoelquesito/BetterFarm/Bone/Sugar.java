/*
 * Lets a player grow sugar cane with bone meal. A right-click on cane walks down to the bottom of
 * the column and then searches upward, within the configured height, for the first air block. When
 * such a spot exists, it spends one bone meal outside creative mode and shows particles at the
 * base. It then adds a cane block at that spot with the configured percent chance.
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

public class Sugar implements Listener
{
	
	
	private Main plugin;
	
	public Sugar(Main plugin)
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void sugar(PlayerInteractEvent e)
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
				if(p.getTargetBlock(null, 5).getType().equals(Material.SUGAR_CANE_BLOCK))
				{
					Block c = p.getTargetBlock(null, 5);
					Location l = c.getLocation().clone();
					// walk down to the bottom block of the cane
					for(double i = l.getY()-1; i >= 0; i--)
					{
						Location l2 = l.clone();
						l2.setY(i);
						if(l2.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK))
							l = l2;
						else
							break;
					}
					boolean b = false;
					Location lf = new Location(null, 0, 0, 0);
					// Checks offsets 1 to sugarh-1 above the base. Cane is skipped, the first air
					// is taken as the growth spot, and any other block returns without using bone
					// meal. With sugarh 4, a three-block cane grows to four, while a four-block
					// cane finds no air and is left alone.
					for(int i = 1; i < Main.sugarh; i++)
						if(l.clone().add(0,i,0).getBlock().getType().equals(Material.AIR))
						{
							b = true;
							lf = l.clone().add(0,i,0);
							break;
						}
						else if(l.clone().add(0,i,0).getBlock().getType().equals(Material.SUGAR_CANE_BLOCK))
							continue;
						else return;
					if(!b)
						return;
					// r is in [0, 100), so sugarp reads as a percent. The item and particles are
					// spent even when the roll misses.
					double r = (new Random()).nextDouble()*100;
					if(!p.getGameMode().equals(GameMode.CREATIVE))
					{
						if(p.getItemInHand().getAmount() == 1)
							p.setItemInHand(new ItemStack(Material.AIR));
						else
							p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
					}
					ParticleEffect.VILLAGER_HAPPY.display(0.5F, 0.5F, 0.5F, 0, 10, l.clone().add(0.5,0.5,0.5), 500);
					if(r < Main.sugarp)
						lf.getBlock().setType(Material.SUGAR_CANE_BLOCK);
				}
	}
}
