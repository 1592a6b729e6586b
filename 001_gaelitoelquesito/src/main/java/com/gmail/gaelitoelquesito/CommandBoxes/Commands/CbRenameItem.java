/*
 * Renames the item in a player's hand. It rejects the console and empty hands, joins every
 * argument into one name and turns '&' colour codes into real chat colours.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class CbRenameItem implements CommandExecutor{

    
    
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
        if(!(sender instanceof Player)){
            sender.sendMessage(LoadConfig.onlyForPlayers);
            return true;
        }
        
        Player p = (Player)sender;
        
        // A null stack and an AIR stack both count as an empty hand, so nothing is renamed when
        // the player holds nothing.
        if(p.getItemInHand() == null || p.getItemInHand().getType().equals(Material.AIR)){
            sender.sendMessage(LoadConfig.itemInHand);
            return true;
        }
        
        
        String rename = "";
        for(String arg : args){
            rename+=" "+arg;
        }
        // Each argument was added with a space in front, so only the first space is dropped:
        // ["&aMy","Sword"] gives " &aMy Sword", then "&aMy Sword". With no arguments the name
        // stays "".
        rename = rename.replaceFirst(" ", "");
        
        ItemMeta im = p.getItemInHand().getItemMeta();
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', rename));
        // The edited meta only applies once it is written back onto the held stack.
        p.getItemInHand().setItemMeta(im);
        
        
        return true;
    }
    
    
    
    
    
}
