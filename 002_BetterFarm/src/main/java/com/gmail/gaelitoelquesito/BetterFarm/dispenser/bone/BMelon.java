/*
 * Lets a dispenser finish a melon stem. When it fires an item of material id 351 with durability
 * 15 at a melon stem with data 7 that has no melon block beside it, the handler picks the first
 * free neighbouring spot on solid ground. It calls removebone on the dispenser inventory, shows
 * particles at the stem and, with Main.melonp percent chance, places a melon block on that spot.
 * melonnear is the static neighbour test the handler relies on.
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

public class BMelon implements Listener{

	private Main plugin;
	private RemoveItem ri;

	public BMelon(Main plugin) {
		super();
		this.plugin = plugin;
		ri = new RemoveItem(plugin);
	}
	
	
	@EventHandler
	public void melon(BlockDispenseEvent e){
		
		
				if(e.getBlock().getType().equals(Material.DISPENSER)){				
						Dispenser dis = (Dispenser)e.getBlock().getState().getData();	
						org.bukkit.block.Dispenser disb = (org.bukkit.block.Dispenser)e.getBlock().getState();
						BlockFace bf = dis.getFacing();
						ItemStack it = e.getItem();
							
						if(it.getType().equals(Material.getMaterial(351)) && it.getDurability() == 15){							
							
							Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
							
							// Facing up, the target is two above the dispenser; otherwise it is
							// the block in front.
							if(bf == BlockFace.UP){
								l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
							}
								
								
							Block b = l.getBlock();
								
								
							if(!b.getType().equals(Material.MELON_STEM)){
								return;
							}
							
							// Only a stem with data value 7 goes on; any other value returns with
							// nothing consumed.
							if(b.getData() != 7){
								return;
							}
							
							// Allows one melon per stem: a melon block on any horizontal side
							// stops the handler before anything is removed.
							if(melonnear(b.getLocation())){
								return;
							}
							
							// we will place the melon specified by Bonemeal around this particular point
							if(b.getLocation().clone().add(1,-1,0).getBlock().getType().isSolid() &&
									b.getLocation().clone().add(1,0,0).getBlock().getType().equals(Material.AIR)){
								// Sides are tried in the order +x, -x, +z, -z. The first side that
								// is air over a solid block wins; if none qualifies, the method
								// returns with the item kept.
								l = b.getLocation().clone().add(1,0,0);
							}else if(b.getLocation().clone().add(-1,-1,0).getBlock().getType().isSolid() &&
									b.getLocation().clone().add(-1,0,0).getBlock().getType().equals(Material.AIR)){
								l = b.getLocation().clone().add(-1,0,0);
							}else if(b.getLocation().clone().add(0,-1,1).getBlock().getType().isSolid() &&
									b.getLocation().clone().add(0,0,1).getBlock().getType().equals(Material.AIR)){
								l = b.getLocation().clone().add(0,0,1);
							}else if(b.getLocation().clone().add(0,-1,-1).getBlock().getType().isSolid() &&
									b.getLocation().clone().add(0,0,-1).getBlock().getType().equals(Material.AIR)){
								l = b.getLocation().clone().add(0,0,-1);
							}else{
								return;
							}
							
							
							// The item is removed before the chance roll, so a failed roll still
							// uses it up.
							ri.removebone(disb.getInventory());
							
							ParticleEffect.VILLAGER_HAPPY.display(0.5F, 0.5F, 0.5F, 0, 10, b.getLocation().clone().add(0.5,0.5,0.5), 500);
							
							// With melonp 25, nextInt(100) must land in 0..24, which is a 25
							// percent chance.
							if(new Random().nextInt(100) < Main.melonp){
								l.getBlock().setType(Material.MELON_BLOCK);
							}
						}						
						
					}
										
			
		
		
	}
	
	/**
	 * True when any of the four horizontal neighbours is a melon block; diagonals and blocks above
	 * or below are not checked.
	 */
	public static boolean melonnear(Location l){
		if(l.clone().add(0,0,1).getBlock().getType().equals(Material.MELON_BLOCK) ||
				   l.clone().add(0,0,-1).getBlock().getType().equals(Material.MELON_BLOCK) ||
				   l.clone().add(1,0,0).getBlock().getType().equals(Material.MELON_BLOCK)  ||
				   l.clone().add(-1,0,0).getBlock().getType().equals(Material.MELON_BLOCK)
				   ){
				   return true;
				}
		
		return false;
	}
	
}
