/*
 * Handles the /cb command. onCommand reads the first argument as a subcommand and checks the
 * argument count and whether the sender is a player. It then passes the work to the static helpers
 * CreateBox, CreateItem, AddCommand, Keys, BoxList and EditItems, or edits the shared
 * CommandBoxes.boxes and boxItems lists directly and persists removals through LoadData. Input
 * that fails a check falls back to sendInfo, which prints the usage text. onTabComplete suggests
 * subcommand names first, then matching box or item names, then box types for createbox.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadData;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class Cb implements TabExecutor{

    /**
     * Every path returns true, so Bukkit never prints the command's registered usage message.
     * Error paths send their own message or the help text instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length < 1){
            sendInfo(sender);
            return true;
        }

        // cancel and boxlist need no second argument, so they are handled before the two-argument
        // check below. cancel removes the player's entry from CreateBox.creating, which ends a box
        // creation in progress. A player with no such entry gets the help text.
        if(args[0].equalsIgnoreCase("cancel")){

            if(!(sender instanceof Player)){
                sender.sendMessage(LoadConfig.onlyForPlayers);
                return true;
            }else if(CreateBox.creating.containsKey((Player)sender)){
                CreateBox.creating.remove(((Player)sender));
                sender.sendMessage(LoadConfig.cancelled);

            }else{
                sendInfo(sender);
            }
            return true;
        }else if(args[0].equalsIgnoreCase("boxlist")){

            // The Player overload is used when the sender is a player; the help text says players
            // can also be teleported from the list.
            if(sender instanceof Player){
                BoxList.sendCrateList((Player)sender);
            }else{
                BoxList.sendCrateList(sender);
            }
            return true;
        }

        if(args.length < 2){
            sendInfo(sender);
            return true;
        }

        // Subcommands are matched without regard to case, so createBox and CREATEBOX reach the
        // same case.
        switch (args[0].toLowerCase()){

            // Both key subcommands take target, mode and number as args[1], args[2] and args[3];
            // those values are parsed and checked inside Keys.
            case "editopenedboxes":
                if(args.length < 4){
                    sendInfo(sender);
                }else{
                    Keys.editOpenedCrates(sender, args[1], args[2], args[3]);
                }
                break;

            case "editkeys":
                if(args.length < 4){
                    sendInfo(sender);
                }else{
                    Keys.editKeys(sender, args[1], args[2], args[3]);

                }
                break;

            // args[2] goes to BoxType.getByName without a check here, so getByName and createCrate
            // decide how an unknown type name is handled.
            case "createbox":
                if(args.length < 3){
                    sendInfo(sender);

                }else if(!(sender instanceof  Player)){
                    sender.sendMessage(LoadConfig.onlyForPlayers);
                    
                }else{
                    CreateBox.createCrate(((Player) sender), args[1],
                            BoxType.getByName(args[2])
                    );
                }
                break;


            case "createitem":
                if(!(sender instanceof  Player)){
                    sender.sendMessage(LoadConfig.onlyForPlayers);

                }else if(((Player) sender).getItemInHand() == null ||
                        ((Player) sender).getItemInHand().getType().equals(Material.AIR)
                ){
                    sender.sendMessage(LoadConfig.itemInHand);
                }else{
                    CreateItem.createItem(((Player) sender), args[1], ((Player) sender).getItemInHand());
                }
                break;

            case "addcommand":
                // The console flag must be true or false, in any case; any other value, or a
                // missing command, shows the help text.
                if(args.length < 4 ||
                        (!args[2].equalsIgnoreCase("true") &&
                         !args[2].equalsIgnoreCase("false")
                        )
                ){
                    sendInfo(sender);

                }else{
                    // Every argument from index 3 on is added with a trailing space. For example,
                    // /cb addCommand gem true say hi stores the command "say hi " for item gem
                    // with the console flag set.
                    String cmd = "";
                    for(int i = 3; i < args.length; i++){
                        cmd = cmd + args[i] + " ";
                    }

                    // args[2] has already been checked to be true or false, so a typo cannot
                    // quietly parse as false here.
                    AddCommand.addCommand(sender, args[1], cmd, new Boolean(args[2].toLowerCase()));
                }
                break;


            case "edititems":
                if(!(sender instanceof Player)){
                    sender.sendMessage(LoadConfig.onlyForPlayers);

                }else{
                    Player p = (Player)sender;

                    if(CommandBoxes.getBoxByName(args[1]) == null){
                        sender.sendMessage(LoadConfig.boxNoExist);
                        return true;
                    }

                    EditItems.showInv(p, CommandBoxes.getBoxByName(args[1]), 1);
                }
                break;

            case "removebox":
                Box cr = CommandBoxes.getBoxByName(args[1]);

                if(cr == null){
                    sender.sendMessage(LoadConfig.boxNoExist);

                }else{
                    // The box is removed from the in-memory list first, and then
                    // LoadData.removeBox deletes its saved data.
                    CommandBoxes.boxes.remove(cr);
                    sender.sendMessage(LoadConfig.completed);
                    LoadData.removeBox(cr);
                }
                break;

            case "removeitem":
                BoxItem ci = CommandBoxes.getBoxItemByName(args[1]);

                if(ci == null){
                    sender.sendMessage(LoadConfig.itemNoExist);

                }else{
                    // The item is removed from the global item list and from every box that holds
                    // it, so no box keeps a deleted item. Its saved data is removed afterwards.
                    CommandBoxes.boxItems.remove(ci);
                    for(Box c : CommandBoxes.boxes){
                        c.removeItem(ci);
                    }
                    sender.sendMessage(LoadConfig.completed);
                    LoadData.removeItem(ci);

                }
                break;


            default:
                sendInfo(sender);
        }

        return true;
    }


    public void sendInfo(CommandSender sender){
        sender.sendMessage("§6§l------- §2CommandBoxes §6§l-------");
        sender.sendMessage("");
        sender.sendMessage("§3Commands:");
        sender.sendMessage("§a /cb createBox <name> <type> §6- §7Create a new box");
        sender.sendMessage("");
        sender.sendMessage("§a /cb createItem <name> (item in hand) §6- §7Create a new item");
        sender.sendMessage("");
        sender.sendMessage("§a /cb addCommand <item> <consoleCommand true:false> <command>  §6- §7Add a new command to a item");
        sender.sendMessage("");
        sender.sendMessage("§a /cb editItems <box> §6- §7Edit the items who can be in a box");
        sender.sendMessage("");
        sender.sendMessage("§a /cb removeBox <box> §6- §7Remove a box");
        sender.sendMessage("");
        sender.sendMessage("§a /cb removeItem <item> §6- §7Remove a box item");
        sender.sendMessage("");
        sender.sendMessage("§a /cb editKeys <target> <mode set:add:remove> <number> §6- §7Edit keys from a player");
        sender.sendMessage("");
        sender.sendMessage("§a /cb editOpeneBoxes <target> <mode set:add:remove> <number>§6- §7Edit opened box from a player");
        sender.sendMessage("");
        sender.sendMessage("§a /cb boxList §6- §7Send you the box list (And teleports if you are a player)");
        sender.sendMessage("");
        sender.sendMessage("§c /cb cancel §6- §7Cancel a box creation");
        sender.sendMessage("");
        sender.sendMessage("§6§l------------------------------");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> l = new ArrayList<>();

        if(args.length == 1){
            List<String> args0 = new ArrayList<>();
            args0.add("createbox");
            args0.add("createitem");
            args0.add("addcommand");
            args0.add("edititems");
            args0.add("removebox");
            args0.add("removeitem");
            args0.add("boxlist");
            args0.add("cancel");

            // Only the eight subcommands listed here are offered, matched by prefix against the
            // lowercased input, so "cr" offers createbox and createitem.
            for(String s : args0){
                if(s.startsWith(args[0].toLowerCase())){
                    l.add(s);
                }
            }

        }else if(args.length == 2){

            // For the second word, addcommand and removeitem suggest box item names, while
            // edititems and removebox suggest box names. Matching is a case-insensitive prefix
            // test, but names are returned in their stored case.
            switch (args[0].toLowerCase()){
                case "addcommand":
                case "removeitem":
                    CommandBoxes.boxItems
                    .stream()
                    .filter(c -> c.getName().toLowerCase().startsWith(args[1].toLowerCase()))
                    .forEach(c -> l.add(c.getName()));
                    break;

                case "edititems":
                case "removebox":
                    CommandBoxes.boxes
                    .stream()
                    .filter(c -> c.getName().toLowerCase().startsWith(args[1].toLowerCase()))
                    .forEach(c -> l.add(c.getName()));
                    break;
            }

        }else if(args.length == 3 && args[0].equalsIgnoreCase("createbox")){
            // These three type names are offered as they are, whatever has been typed so far.
            l.add("normal");
            l.add("rotate");
            l.add("dispenser");
        }

        return l;
    }
}
