// Stand-in for the Bukkit/Spigot 1.8 server API: numbered slots with a title.
package org.bukkit.inventory;

/**
 * Bukkit's Inventory is an interface, and this stub is a plain class.
 */
public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public String getTitle() {
        return title;
    }
}
