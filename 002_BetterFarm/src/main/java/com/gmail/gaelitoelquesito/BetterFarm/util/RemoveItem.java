/*
 * Removes one item from a Bukkit inventory by scanning slots in index order and changing only the
 * first matching stack. A stack of more than one shrinks by one. A stack of exactly one is cleared
 * to air by a task scheduled one tick later, with the plugin as its owner. The two methods differ
 * only in how a stack matches: by material alone, or by material plus durability.
 */
package com.gmail.gaelitoelquesito.BetterFarm.util;

import com.gmail.gaelitoelquesito.BetterFarm.Main;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RemoveItem {
    /**
     * Used only as the owner of the delayed clearing tasks.
     */
    private Main plugin;

    public RemoveItem(Main plugin){
        this.plugin = plugin;
    }

    /**
     * If no slot matches, nothing changes. Example: with stacks of 3 and 5 of mat in slots 2 and
     * 7, slot 2 drops to 2 and slot 7 stays at 5.
     */
    public void remove(final Inventory inv, final Material mat) {
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) {
                if (item.getType().equals(mat)) {
                    // Final copy of the index so the anonymous runnable can capture it.
                    final int slot = i;
                    if(item.getAmount()==1){
                        // Last item in the stack: mark it empty now and clear the slot on the next tick
                        item.setAmount(-1);
                        inv.setItem(i,item);
                        new BukkitRunnable(){
                            @Override
                            public void run() {
                                inv.setItem(slot, new ItemStack(Material.AIR));
                            }
                        }.runTaskLater(plugin, 1L);

                        break;
                    }else{
                        item.setAmount(item.getAmount() - 1);
                        inv.setItem(i,item);
                        // Stops after one stack, so each call removes exactly one item.
                        break;
                    }
                }
            }
        }
    }
        /**
         * Behaves like remove, including the one-tick delayed clear.
         */
        public void removebone(final Inventory inv){
            // Dye item with data value 15 (bone meal)
            Material mat = Material.getMaterial(351);
            short damage = 15;
            for (int i = 0; i < inv.getSize(); i++) {
                ItemStack item = inv.getItem(i);
                if (item != null) {
                    // Checking durability as well skips other dye colors of the same material.
                    if (item.getType().equals(mat)&& item.getDurability()==damage) {
                        final int slot = i;
                        if(item.getAmount()==1){
                            // Last item in the stack: mark it empty now and clear the slot on the next tick
                            item.setAmount(-1);
                            inv.setItem(i,item);
                            new BukkitRunnable(){
                                @Override
                                public void run() {
                                    inv.setItem(slot, new ItemStack(Material.AIR));
                                }
                            }.runTaskLater(plugin, 1L);

                            break;
                        }else{
                            item.setAmount(item.getAmount() - 1);
                            inv.setItem(i,item);
                            break;
                        }
                    }
                }
            }
        }
    }
