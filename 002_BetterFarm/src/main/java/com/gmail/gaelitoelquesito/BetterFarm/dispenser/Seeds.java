/*
 * Turns dispenser shots of planting items into direct planting. When a dispenser fires one of
 * eight crop items whose toggle in Main is on, the handler cancels the normal dispense and works
 * out the target and soil blocks from the dispenser's facing. If the soil suits that crop and the
 * target is air, it sets the crop block there and takes one item from the dispenser through
 * RemoveItem. Every branch repeats the same steps (locate, check, place, remove) and differs only
 * in the soil test and the block placed.
 */
package com.gmail.gaelitoelquesito.BetterFarm.dispenser;

import com.gmail.gaelitoelquesito.BetterFarm.Main;
import com.gmail.gaelitoelquesito.BetterFarm.util.RemoveItem;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;

public class Seeds implements Listener{

	private Main plugin;
	private RemoveItem ri;

	public Seeds(Main plugin) {
		super();
		this.plugin = plugin;
		// Each successful planting uses this one RemoveItem to take the planted item out of the
		// dispenser inventory.
		ri = new RemoveItem(plugin);
	}


	/**
	 * Runs for every dispense event, but only blocks of type DISPENSER are handled; other sources
	 * fall through untouched.
	 */
	@EventHandler (priority = EventPriority.HIGH)
	public void seeds(BlockDispenseEvent e){
			
		if(e.getBlock().getType().equals(Material.DISPENSER)){						
				// Facing is read from the legacy material data of the block state. The block state
				// cast on the next line gives access to the dispenser's inventory.
				Dispenser dis = (Dispenser)e.getBlock().getState().getData();
				org.bukkit.block.Dispenser disb = (org.bukkit.block.Dispenser)e.getBlock().getState();
				BlockFace bf = dis.getFacing();
				ItemStack it = e.getItem();				
				// wheat seeds
				if(it.getType().equals(Material.SEEDS)){
					// With the toggle off, the method returns before cancelling, so the dispenser
					// throws the item out as usual.
					if(!Main.bolseeds){
						return;
					}
					// The event is cancelled before the soil test. If the spot turns out
					// unsuitable, nothing is planted, nothing is thrown and the item stays in the
					// dispenser.
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					// Facing up, the block in front is itself the soil and the crop goes one
					// higher: a dispenser at y=10 gives soil at y=11 and crop at y=12. Any other
					// facing plants in the block in front and tests the block under it.
					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);// farmland
					}
					
					// Soil must be the material with id 60 and the target must be air, so an
					// existing block is never overwritten.
					if(lt.getBlock().getType().equals(Material.getMaterial(60)) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.CROPS);	
						// Removal is needed because the cancelled event no longer takes the item.
						ri.remove(disb.getInventory(), Material.SEEDS);
					}
				}else if(it.getType().equals(Material.POTATO_ITEM)){
					// potato
					if(!Main.bolpotato){
						return;
					}		
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);// farmland
					}
					
					if(lt.getBlock().getType().equals(Material.getMaterial(60)) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.POTATO);
						ri.remove(disb.getInventory(), Material.POTATO_ITEM);
					}
				}else if(it.getType().equals(Material.CARROT_ITEM)){
					// carrot
					if(!Main.bolcarrot){
						return;
					}	
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);// farmland
					}
					
					if(lt.getBlock().getType().equals(Material.getMaterial(60)) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.CARROT);	
						ri.remove(disb.getInventory(), Material.CARROT_ITEM);
					}
				}else if(it.getType().equals(Material.SUGAR_CANE)){
					
					if(!Main.bolsugar){
						return;
					}
					
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						// add changes l in place, but lt is already a separate clone, so it keeps
						// the soil position.
						l = l.add(0, 1, 0);						
					}else{
						lt = l.clone().add(0,-1,0);
					}
					
					if((lt.getBlock().getType().equals(Material.SAND) || lt.getBlock().getType().equals(Material.DIRT) || lt.getBlock().getType().equals(Material.GRASS)) && l.getBlock().getType().equals(Material.AIR)){
						
						// Only stationary water on the four horizontal sides of the soil counts;
						// flowing water or diagonal water does not.
						if(lt.clone().add(1,0,0).getBlock().getType().equals(Material.STATIONARY_WATER) || 
						   lt.clone().add(-1,0,0).getBlock().getType().equals(Material.STATIONARY_WATER) ||	
						   lt.clone().add(0,0,1).getBlock().getType().equals(Material.STATIONARY_WATER)  ||	
						   lt.clone().add(0,0,-1).getBlock().getType().equals(Material.STATIONARY_WATER)									   
								){
							l.getBlock().setType(Material.SUGAR_CANE_BLOCK);	
							ri.remove(disb.getInventory(), Material.SUGAR_CANE);
						}
					}
				}else if(it.getType().equals(Material.CACTUS)){
					
					if(!Main.bolcactus){
						return;
					}
					
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);
					}
					
					// Cactus needs only sand under it and air at the spot; neighbouring blocks are
					// not checked.
					if(lt.getBlock().getType().equals(Material.SAND) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.CACTUS);	
						ri.remove(disb.getInventory(), Material.CACTUS);
					}
				}else if(it.getType().equals(Material.MELON_SEEDS)){					
					
					if(!Main.bolmelon){
						return;
					}
					
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);// farmland
					}
					
					if(lt.getBlock().getType().equals(Material.getMaterial(60)) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.MELON_STEM);	
						ri.remove(disb.getInventory(), Material.MELON_SEEDS);
					}
				}else if(it.getType().equals(Material.PUMPKIN_SEEDS)){					
					
					if(!Main.bolpumpkin){
						return;
					}
					
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);// farmland
					}
					
					if(lt.getBlock().getType().equals(Material.getMaterial(60)) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.PUMPKIN_STEM);	
						ri.remove(disb.getInventory(), Material.PUMPKIN_SEEDS);
					}
				}else if(it.getType().equals(Material.getMaterial(372))){					
					
					if(!Main.bolwart){
						return;
					}					
					
					e.setCancelled(true);
					Location l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY(), bf.getModZ());
					Location lt;					

					if(bf == BlockFace.UP){
						lt = l.clone();
						l = e.getBlock().getLocation().clone().add(bf.getModX(), bf.getModY()+1, bf.getModZ());
					}else{
						lt = l.clone().add(0,-1,0);// soul sand
					}
									
					// Soil must be soul sand. The block placed is the material with id 115, and
					// one item of id 372 is removed.
					if(lt.getBlock().getType().equals(Material.SOUL_SAND) && l.getBlock().getType().equals(Material.AIR)){
						l.getBlock().setType(Material.getMaterial(115));	
						ri.remove(disb.getInventory(), Material.getMaterial(372));
					}
				}									
				
			}
				
		
	}
	
}
