/*
 * Shows box statistics taken from a DataPlayer record. It sends each configured info line with
 * %keys%, %openedboxes% and %lastobjects% filled in. With no argument, a player sees their own
 * stats. A named target is looked up only when the sender holds cb.statsothers. Without it, a
 * player sees their own stats and the console gets a usage hint. getLastObjects formats the stored
 * last-objects string for the %lastobjects% slot.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CbStats implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // With no target, only a player has a record of their own to show, so the console is sent
        // the usage line instead.
        if(args.length == 0){

           if(sender instanceof Player){
               DataPlayer dp = CommandBoxes.getDataPlayer((Player)sender);

               for(String s : LoadConfig.info){
                   sender.sendMessage(
                           s.replace("%keys%", dp.getBoxKeys()+"")
                           .replace("%openedboxes%", dp.getOpenedBoxes()+"")
                           .replace("%lastobjects%", getLastObjects(dp))
                   );
               }

           }else{
               sender.sendMessage(ChatColor.RED+ "Use: cbstats <Player>");
           }
            return true;
        }


        // Without cb.statsothers the given name is ignored: a player sees their own record and the
        // console only gets usage.
        if(!sender.hasPermission("cb.statsothers")){

            if(!(sender instanceof Player)){
                sender.sendMessage(ChatColor.RED+ "Use: cbstats <Player>");
            }else{
                DataPlayer dp = CommandBoxes.getDataPlayer((Player)sender);

                for(String s : LoadConfig.info){
                    sender.sendMessage(
                            s.replace("%keys%", dp.getBoxKeys()+"")
                                    .replace("%openedboxes%", dp.getOpenedBoxes()+"")
                                    .replace("%lastobjects%", getLastObjects(dp))
                    );
                }
            }
            return true;
        }

        // The target is looked up by the first argument. A null result only sends the
        // invalid-player message, and no info lines are sent.
        DataPlayer dp = CommandBoxes.getDataPlayer(args[0]);

        if(dp == null){
            sender.sendMessage(LoadConfig.invalidPlayer);
        }else{
            for(String s : LoadConfig.info){
                sender.sendMessage(
                        s.replace("%keys%", dp.getBoxKeys()+"")
                                .replace("%openedboxes%", dp.getOpenedBoxes()+"")
                                .replace("%lastobjects%", getLastObjects(dp))
                );
            }
        }




        return true;
    }

    /**
     * Splits the stored string on ';' and joins the first three entries with aqua commas, so
     * "A;B;C" becomes A, B, C with an AQUA code after each. Any entries after the third are left
     * out. The string needs at least three entries, because l[1] and l[2] are read without a
     * length check.
     */
    public static String getLastObjects(DataPlayer dp){
        String[] l = dp.getLastObjects().split(";");

        return
                l[0]+ ChatColor.AQUA+", "+l[1]+ ChatColor.AQUA+", "+l[2]+ ChatColor.AQUA;
    }
}
