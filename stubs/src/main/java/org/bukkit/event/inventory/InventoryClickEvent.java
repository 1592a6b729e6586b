// Stand-in for the Bukkit/Spigot 1.8 server API: a player clicked a slot of the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final Player who;
    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player who, Inventory inventory, int slot) {
        this.who = who;
        this.inventory = inventory;
        this.slot = slot;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getClickedInventory() {
        return inventory;
    }

    /**
     * Unlike Bukkit, getInventory here gives the clicked inventory, not the open view's top
     * inventory.
     */
    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
