/*
 * Handles right-clicks on blocks registered as boxes. It checks permissions, requires at least one
 * key unless the player may bypass, and runs the box for the player. It then removes one key
 * through the API and counts one opened box.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Events;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class OnPlayerInteract implements Listener {

    @EventHandler
    public void interact(PlayerInteractEvent e) {

        Action action = e.getAction();
        Player p = e.getPlayer();

        if(!action.equals(Action.RIGHT_CLICK_BLOCK))
            return;

        Box box = CommandBoxes.getBoxByLocation(e.getClickedBlock().getLocation());

        if(box == null)
            return;

        // Either the general cb.use permission or the box-specific cb.<name> permission is enough.
        if(!(p.hasPermission("cb.use") || p.hasPermission("cb." + box.getName()))) {
            p.sendMessage(LoadConfig.noPerm);
            return;
        }

        DataPlayer dp = CommandBoxes.getDataPlayer(p);

        // The event is cancelled before the data check, so the block's normal interaction is
        // suppressed even when no player data exists.
        e.setCancelled(true);

        if(dp == null)
            return;

        if(!p.hasPermission("cb.bypass") && dp.getBoxKeys() < 1) {
            p.sendMessage(LoadConfig.noKeys);
            return;
        }

        box.execute(p);

        if(!p.hasPermission("cb.bypass"))
            CommandBoxes.getApi().removeKeys(p, 1);

        CommandBoxes.getApi().addOpenedBoxes(p, 1);
    }
}
