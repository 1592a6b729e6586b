// Stand-in for the Bukkit/Spigot 1.8 server API: the state of a dispenser block, with its 9 slots.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Dispenser extends BlockState {

    public Dispenser(Block block) {
        super(block);
    }

    public Inventory getInventory() {
        return block.getWorld().inventories.computeIfAbsent(block, b -> Bukkit.createInventory(null, InventoryType.DISPENSER, "container.dispenser"));
    }
}
