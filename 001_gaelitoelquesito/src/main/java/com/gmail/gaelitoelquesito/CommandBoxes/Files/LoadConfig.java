/*
 * Builds the plugin's chat messages from language.yml, writing any missing entries with English
 * defaults and translating '&' color codes. loadConfig must run before the static fields are read,
 * since until then they are null. The first three messages and the info list are seeded through
 * addDefault plus copyDefaults. The rest go through setString, which fills and saves one missing
 * node at a time.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Files;

import com.gmail.gaelitoelquesito.APIs.ConfigAccessor;
import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class LoadConfig {
    /**
     * These hold translated message text, and placeholders such as %item% and %box% are left in
     * the text untouched.
     */
    public static String noPerm, noKeys, invTitle, invalidNumber, completed,
            invalidPlayer, invalidMode, onlyForPlayers, boxNoExist, boxAlreadyExist,
            itemNoExist, itemAlreadyExist, cancelled, useAddCommand, itemInHand, noItems;

    /**
     * Info screen lines, one entry per line, with %keys%, %openedboxes% and %lastobjects% left in
     * place.
     */
    public static List<String> info;

    public static void loadConfig() {
        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "language.yml"));

        FileConfiguration c = ca.getConfig();

        c.addDefault("Message.noPermission", "&cYou don't have permissions to do this!");
        c.addDefault("Message.noKeys", "&cYou don't have keys!");
        c.addDefault("Message.inventory", "&aBox");

        List<String> infod = new ArrayList<>();
        infod.add("&6------- &2CommandBoxes &6-------");
        infod.add("");
        infod.add("&aKeys: &b%keys%");
        infod.add("&aOpened boxes: &b%openedboxes%");
        infod.add("");
        infod.add("&aLast objects: &b%lastobjects%");
        infod.add("");
        infod.add("&6--------------------------------");

        c.addDefault("Message.info", infod);

        // Copying defaults and then saving writes any absent keys into the file, while values
        // already there are kept.
        c.options().copyDefaults(true);
        ca.saveConfig();
        ca.reloadConfig();


        noPerm = ChatColor.translateAlternateColorCodes('&',c.getString("Message.noPermission"));
        noKeys = ChatColor.translateAlternateColorCodes('&',c.getString("Message.noKeys"));
        invTitle = ChatColor.translateAlternateColorCodes('&',c.getString("Message.inventory"));

        // A new list is made on each call, so a reload replaces the lines instead of appending to
        // the old ones.
        info = new ArrayList<>();
        for(String s : c.getStringList("Message.info"))
            info.add(ChatColor.translateAlternateColorCodes('&',s));

        invalidNumber = setString("Message.invalidNumber", "&cInvalid number!");
        completed = setString("Message.completed", "&aCompleted!");
        invalidPlayer = setString("Message.invalidPlayer", "&cThis player doesn't exist!");
        invalidMode = setString("Message.invalidMode", "&cInvalid mode! Modes: add / set / remove");
        onlyForPlayers = setString("Message.onlyForPlayers", "&cThis is only for player!");
        boxNoExist = setString("Message.boxNoExist", "&cThis box doesn't exist!");
        boxAlreadyExist = setString("Message.boxAlreadyExist", "&cThis box already exist!");
        itemAlreadyExist = setString("Message.itemAlreadyExist", "&cThis item already exist!");
        itemNoExist = setString("Message.itemNoExist", "&cThis item doesn't exist!");
        cancelled = setString("Message.cancelled", "&bCancelled!");
        useAddCommand = setString("Message.useAddCommand", "&aUse /cc addCommand %item%!");
        itemInHand = setString("Message.itemInHand", "&cYou need have an item in hand!");
        noItems = setString("Message.noItems", "&cBefore you need to add box items! (/cb createitem <name>) | (/cb edititems %box%).");
    }

    /**
     * Returns the translated text at node. If the node has no value, message is written there and
     * the file is saved first, so an existing value always wins over the default.
     */
    private static String setString(String node, String message) {

        ConfigAccessor ca = new ConfigAccessor(CommandBoxes.instance, new File(CommandBoxes.instance.getDataFolder(), "language.yml"));

        FileConfiguration c = ca.getConfig();

        if(c.getString(node) == null)
            c.set(node, message);

        ca.saveConfig();

        return ChatColor.translateAlternateColorCodes('&', c.getString(node));
    }
}
