// Stand-in for the Bukkit/Spigot 1.8 server API: an online player, with what a test or the host sets on it (op, permissions, game mode).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    public GameMode gameMode = GameMode.SURVIVAL;
    public Inventory openInventory;
    private final String name;
    private final World world;
    private final UUID uniqueId;
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private Block targetBlock;

    /** A player of an offline-mode server, whose UUID comes from its name. */
    public Player(String name, World world) {
        this(name, world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** A player of an online-mode server, whose account keeps its UUID when it changes its name. */
    public Player(String name, World world, UUID uniqueId) {
        this.name = name;
        this.world = world;
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** The block the player looks at: the one it last clicked. */
    public Block getTargetBlock(java.util.HashSet<Byte> transparent, int maxDistance) {
        // Both arguments are ignored here; this gives null until a block was right-clicked.
        return targetBlock;
    }

    public Location getLocation() {
        // A fixed spot here, not where the player stands.
        return new Location(world, 0, 64, 0);
    }

    /**
     * Does nothing here; Bukkit plays the sound to this player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            messages.add(component.toLegacyText());
        }
    }

    /** The player looks at the block and right-clicks it. */
    public PlayerInteractEvent rightClick(Block block) {
        targetBlock = block;
        PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, block);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** The player clicks a slot of the inventory it has open. */
    public InventoryClickEvent click(int slot) {
        InventoryClickEvent event = new InventoryClickEvent(this, openInventory, slot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
