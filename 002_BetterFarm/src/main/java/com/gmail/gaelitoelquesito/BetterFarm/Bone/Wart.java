/*
 * Lets bone meal advance nether wart by one or two growth stages. The handler checks for a
 * right-click with bone meal on a wart that is not yet mature. It then spends one item outside
 * creative mode and shows particles. With the configured percent chance, it raises the block's
 * stage, never past 3.
 */
package com.gmail.gaelitoelquesito.BetterFarm.Bone;

import Particle.ParticleEffect;

import com.gmail.gaelitoelquesito.BetterFarm.Main;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Wart implements Listener
{

	
	private Main plugin;
	
	public Wart(Main plugin)
	{
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void wart(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		ItemStack it = p.getItemInHand();
		if(it == null)
			return;
		if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			return;
		// bone meal (dye 351, data 15) on nether wart (115)
		if(it.getType().equals(Material.getMaterial(351)))
			if(it.getDurability() == 15)
				if(p.getTargetBlock(null, 5).getType().equals(Material.getMaterial(115)))
				{
					// already fully grown
					if(p.getTargetBlock(null, 5).getState().getRawData() == 3)
						return;
					Block b = p.getTargetBlock(null, 5);
					// The roll is taken and the bone meal spent before the chance check, so a
					// failed roll still costs one item outside creative mode.
					double d = (new Random()).nextDouble()*100;
					if(!p.getGameMode().equals(GameMode.CREATIVE))
					{
						if(p.getItemInHand().getAmount() == 1)
							p.setItemInHand(new ItemStack(Material.AIR));
						else
							p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
					}
					ParticleEffect.VILLAGER_HAPPY.display(0.5F, 0.5F, 0.5F, 0, 10, b.getLocation().clone().add(0.5,0.5,0.5), 500);
					// d lies in [0, 100), so wartp acts as a percent.
					if(d < Main.wartp)
					{
						int i;
						// Picks a step of 1 or 2 with equal odds, and any sum above 3 is clamped
						// to 3. From stage 2, a step of 2 gives 4, so stage 3 is set. From stage
						// 0, a step of 1 gives stage 1.
						if((new Random()).nextBoolean())
							i = 1;
						else
							i = 2;
						if((b.getData()+i) > 3)
							b.setData((byte)0x3);
						else
						{
							i += b.getData();
							b.setData((byte) i);
						}
					}
				}
	}
}
