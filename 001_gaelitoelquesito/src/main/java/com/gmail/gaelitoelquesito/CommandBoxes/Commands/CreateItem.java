/*
 * Registers a new BoxItem with the given name, an empty list and the given ItemStack. Duplicates
 * are refused. On success it confirms, tells the player how to add the item and saves.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadData;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CreateItem {

    public static void createItem(Player player, String name, ItemStack item){
        BoxItem ci = new BoxItem(name, new ArrayList<>(), item);
        // Duplicates are found with contains on the global collection, so the BoxItem equality
        // check decides what counts as already existing.
        if(CommandBoxes.boxItems.contains(ci)){
            player.sendMessage(LoadConfig.itemAlreadyExist);
            return;
        }
        CommandBoxes.boxItems.add(ci);
        player.sendMessage(LoadConfig.completed);
        // %item% in the hint becomes the new item's name.
        player.sendMessage(LoadConfig.useAddCommand.replace("%item%",ci.getName()));
        LoadData.save();
    }

}
