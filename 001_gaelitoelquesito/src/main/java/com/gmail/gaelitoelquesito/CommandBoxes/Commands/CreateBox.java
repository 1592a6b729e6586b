/*
 * Places boxes in two steps. createCrate stores a pending name and BoxType for the player in
 * shared static maps. That player's next right-click on a block then creates the box there. The
 * listener refuses a location that already holds a box. Otherwise it builds a RotateBox,
 * DispenserBox or plain Box with a copy of the global item set, adds it to CommandBoxes.boxes,
 * clears the pending name and saves.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadData;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxType;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DispenserBox;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.RotateBox;

import java.util.HashSet;
import java.util.Map;
import java.util.Optional;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class CreateBox implements Listener{

    /**
     * Pending box names keyed by player; having a key here is what makes the click listener act
     * for that player.
     */
    public static Map<Player, String> creating;
    /**
     * BoxType chosen per pending player. It is read on the click and never removed, so the next
     * createCrate call overwrites it.
     */
    public static Map<Player, BoxType> type;


    public static void createCrate(Player player, String name, BoxType bt){
        // Names must be unique, so a taken name never arms the listener.
        if(CommandBoxes.getBoxByName(name) != null){
            player.sendMessage(LoadConfig.boxAlreadyExist);
            return;
        }
        creating.put(player, name);
        type.put(player, bt);
        player.sendMessage(ChatColor.GREEN+"Right click on a block to create the box!");
    }

    @EventHandler
    public void create(PlayerInteractEvent e){
        if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            return;
        }
        Player p = e.getPlayer();

        if(!creating.containsKey(p)){
            return;
        }
        Location l = e.getClickedBlock().getLocation();

        // The event is cancelled before the location check, so a refused click also does nothing
        // to the block. The player stays pending and can click another block.
        e.setCancelled(true);

        Optional<Box> opt =
        CommandBoxes.boxes.stream().filter(cr -> cr.getLocation().equals(l)).findAny();

        if(opt.isPresent()){
            p.sendMessage(LoadConfig.boxAlreadyExist + ChatColor.RED + "("+opt.get().getName()+")");
            return;
        }

        // Each box gets a new HashSet, so later adds to or removals from CommandBoxes.boxItems do
        // not change this box's set.
        Box crate;

        switch (type.get(p)){
            case rotate:
                crate = new RotateBox(
                        l,
                        new HashSet<>(CommandBoxes.boxItems),
                        creating.get(p)
                );
                break;

            case dispenser:
                crate = new DispenserBox(
                        l,
                        new HashSet<>(CommandBoxes.boxItems),
                        creating.get(p)
                );
                break;

            // Any BoxType other than rotate or dispenser becomes a plain Box.
            default:
                crate = new Box(
                        l,
                        new HashSet<>(CommandBoxes.boxItems),
                        creating.get(p)
                );
        }

        CommandBoxes.boxes.add(
                crate
        );
        // Removing the name ends creation mode, so this player's later clicks pass through
        // normally.
        creating.remove(p);
        p.sendMessage(LoadConfig.completed);
        LoadData.save();
    }

}
