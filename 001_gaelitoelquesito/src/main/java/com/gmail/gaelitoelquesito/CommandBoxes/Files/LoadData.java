/*
 * Persists box items and boxes to data.yml and rebuilds them into CommandBoxes.boxItems and
 * CommandBoxes.boxes. Each entry lives in its own section, and the ItemList and BoxesList name
 * lists decide which sections are read back on load. Items must load before boxes, because a box
 * stores only its item names and loadCrates resolves them against the loaded items through
 * getBoxItemByName. Each method opens its own accessor on the file, so calls share only the file
 * and the CommandBoxes collections.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Files;

import com.gmail.gaelitoelquesito.APIs.ConfigAccessor;
import com.gmail.gaelitoelquesito.APIs.LocationString;
import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxCommand;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxType;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DispenserBox;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.RotateBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class LoadData {

    public static void load() {
        loadItems();
        loadCrates();
    }

    public static void save() {
        saveItems();
        saveCrates();
    }

    public static void saveItems() {
        List<String> l = new ArrayList<>();
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "data.yml"));
        FileConfiguration c = ca.getConfig();

        CommandBoxes.boxItems.stream().forEach(boxItem -> {
            l.add(boxItem.getName());
            // Clearing the section first drops subkeys left from an earlier save before the item
            // and its commands are rewritten.
            c.set("Items." + boxItem.getName(), null);
            c.set("Items." + boxItem.getName() + ".Item", boxItem.getItem());

            List<String> commands = new ArrayList<>();
            // Each command becomes its text, then ';', then true or false for console, for example
            // "say hi;true".
            boxItem.getCommands().stream().forEach(cmd -> commands.add(cmd.getCommand() + ";" + cmd.isConsoleCommand()));

            c.set("Items." + boxItem.getName() + ".Commands", commands);
        });

        // The list is rebuilt from the in-memory set, so only the items present now are listed for
        // the next load.
        c.set("ItemList", l);
        ca.saveConfig();
    }

    public static void saveCrates() {
        List<String> l = new ArrayList<>();
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "data.yml"));
        FileConfiguration c = ca.getConfig();

        CommandBoxes.boxes.stream().forEach(box -> {
            l.add(box.getName());
            c.set("Boxes." + box.getName(), null);
            c.set("Boxes." + box.getName() + ".Type", box.getCrateType().toString());
            // The type is stored as its enum text and read back with BoxType.getByName, and the
            // location goes through LocationString as one string.
            c.set("Boxes." + box.getName() + ".Location", LocationString.toString(box.getLocation()));

            List<String> items = new ArrayList<>();
            box.getItems().stream().forEach(item -> items.add(item.getName()));

            c.set("Boxes." + box.getName() + ".Items", items);
        });

        c.set("BoxesList", l);
        ca.saveConfig();
    }

    public static void loadCrates() {
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "data.yml"));
        FileConfiguration c = ca.getConfig();

        // This makes sure the file has a BoxesList key, which is empty on a first run.
        c.addDefault("BoxesList", new ArrayList<String>());
        c.options().copyDefaults(true);
        ca.saveConfig();

        c.getStringList("BoxesList").stream().forEach(key -> {
            BoxType type = BoxType.getByName(c.getString("Boxes." + key + ".Type"));
            Location l = LocationString.fromString(c.getString("Boxes." + key + ".Location"));

            // Item names are resolved against CommandBoxes.boxItems, which loadItems has already
            // filled when load() is used.
            Set<BoxItem> items = new HashSet<>();
            c.getStringList("Boxes." + key + ".Items").stream().forEach(item -> items.add(CommandBoxes.getBoxItemByName(item)));

            // rotate and dispenser pick their subclasses, and any other type builds a plain Box.
            switch (type) {
                case rotate:
                    CommandBoxes.boxes.add(new RotateBox(l, items, key));
                    break;
                case dispenser:
                    CommandBoxes.boxes.add(new DispenserBox(l, items, key));
                    break;
                default:
                    CommandBoxes.boxes.add(new Box(l, items, key));
            }
        });
    }

    public static void loadItems() {
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "data.yml"));
        FileConfiguration c = ca.getConfig();

        c.addDefault("ItemList", new ArrayList<String>());
        c.options().copyDefaults(true);
        ca.saveConfig();

        c.getStringList("ItemList").stream().forEach(key -> {
            ItemStack item = c.getItemStack("Items." + key + ".Item");

            List<BoxCommand> commands = new ArrayList<>();
            // The split happens at the last ';', so a command may itself contain ';'. For example,
            // "say a;b;false" gives the command "say a;b" with console false. The Boolean
            // constructor yields true only for "true" in any letter case.
            c.getStringList("Items." + key + ".Commands").stream().forEach(cmd -> commands.add(new BoxCommand(cmd.substring(0, cmd.lastIndexOf(";")), new Boolean(cmd.substring(cmd.lastIndexOf(";") + 1)))));

            CommandBoxes.boxItems.add(new BoxItem(key, commands, item));
        });
    }

    /**
     * Only the section under Boxes is cleared, and BoxesList is not touched here.
     */
    public static void removeBox(Box box) {
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "data.yml"));
        FileConfiguration c = ca.getConfig();
        c.set("Boxes." + box.getName(), null);
        ca.saveConfig();
    }

    /**
     * Only the section under Items is cleared, and ItemList is not touched here.
     */
    public static void removeItem(BoxItem boxItem) {
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "data.yml"));
        FileConfiguration c = ca.getConfig();
        c.set("Items." + boxItem.getName(), null);
        ca.saveConfig();
    }
}
