/*
 * Cancels every click inside an inventory whose title matches the configured title, so items in
 * that view cannot be moved or taken.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Events;

import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class OnPlayerClickInventory implements Listener {

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        if (e.getInventory().getTitle().equals(LoadConfig.invTitle))
            e.setCancelled(true);
    }
}
