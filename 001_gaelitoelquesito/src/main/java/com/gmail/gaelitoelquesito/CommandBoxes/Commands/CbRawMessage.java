/*
 * Sends a named online player the remaining arguments as one chat message, with & color codes
 * translated. When the input falls short, it replies to the sender with a usage line or the
 * configured invalid-player text.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CbRawMessage implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length < 2){
            sender.sendMessage(ChatColor.RED+ "Use: cbrawmessage <Player> <Message>");
            return true;
        }

        Player p = Bukkit.getPlayer(args[0]);

        if(p == null){
            sender.sendMessage(LoadConfig.invalidPlayer);
            return true;
        }

        String message = "";
        for(int i = 1; i < args.length; i++){
            message+=" "+args[i];
        }
        // The loop puts a space before every word, and this strips the first one, so [Steve, &aHi,
        // all] sends "&aHi all".
        message = message.replaceFirst(" ", "");

        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        return true;
    }
}
