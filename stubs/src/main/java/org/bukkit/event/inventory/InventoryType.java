// Stand-in for the Bukkit/Spigot 1.8 server API.
package org.bukkit.event.inventory;

public enum InventoryType {
    DISPENSER(9);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
