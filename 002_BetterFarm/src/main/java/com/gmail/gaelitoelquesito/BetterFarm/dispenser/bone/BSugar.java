/*
 * Lets a dispenser grow an existing sugar cane column. When an item of material id 351 with
 * durability 15 is fired at a sugar cane block, the handler cancels the dispense, finds the
 * column's bottom and looks upward for the first air block within Main.sugarh. With Main.sugarp
 * percent chance it places cane there, then shows particles and calls removebone.
 */
package com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone;

import Particle.ParticleEffect;

import com.gmail.gaelitoelquesito.BetterFarm.Main;
import com.gmail.gaelitoelquesito.BetterFarm.util.RemoveItem;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;

public class BSugar implements Listener{

	private Main plugin;
	private RemoveItem ri;

	public BSugar(Main plugin) {
		super();
		this.plugin = plugin;
		ri = new RemoveItem(plugin);
	}
	
	
	@EventHandler (priority = EventPriority.HIGH)
	public void sugar(BlockDispenseEvent e){
		
		
				if(e.getBlock().getType().equals(Material.DISPENSER)){				
						Dispenser dis = (Dispenser)e.getBlock().getState().getData();	
						org.bukkit.block.Dispenser disb = (org.bukkit.block.Dispenser)e.getBlock().getState();
						BlockFace bf = dis.getFacing();
						ItemStack it = e.getItem();
							
						if(it.getType().equals(Material.getMaterial(351)) && it.getDurability() == 15){							
							
							Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
							
							if(bf == BlockFace.UP){
								l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
							}
								
								
							if(l.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)){								
								
								// Cancelled before the checks below, so an early return leaves the
								// item in the dispenser and nothing thrown.
								e.setCancelled(true);							
								
								
								// Steps down one block at a time while the block is sugar cane; l
								// ends on the lowest cane block.
								for(double i = l.getY() - 1;i>=0;i--){
									Location l2 = l.clone();								
									l2.setY(i);								
									if(l2.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)){
										l = l2;
									}else{
										break;
									}
								}
								
								boolean b = false;
								Location lf = new Location(null, 0,0,0);
								// Searches upward from the block above the bottom. Any block other
								// than air or cane aborts the search, and a column of sugarh
								// blocks or more finds no air and returns.
								for(int i =1;i<Main.sugarh;i++){
									if(l.clone().add(0,i,0).getBlock().getType().equals(Material.AIR)){
										b=true;
										lf = l.clone().add(0,i,0);
										break;
									}else if(l.clone().add(0,i,0).getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)){
										continue;
									}else{	
										//isnt "AIR" or "SUGAR_CANE_BLOCK"
										return;
									}
								}
								
								if(!b){ // there isn't air above (maximum height)
									return;
								}
								
								// A failed roll still shows particles and removes the item, since
								// both follow the roll unconditionally.
								if(new Random().nextInt(100) < Main.sugarp){
									lf.getBlock().setType(Material.SUGAR_CANE_BLOCK);
								}
								
								ParticleEffect.VILLAGER_HAPPY.display(0.5F, 0.5F, 0.5F, 0, 10, l.clone().add(0.5,0.5,0.5), 500);
								
								ri.removebone(disb.getInventory());
							}						
						}								
						
					}
										
			
		
		
	}
	
}
