/*
 * Loads or creates a joining player's stored record and caches it in CommandBoxes.players, keyed
 * by the Player.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Events;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoin implements Listener {

    @EventHandler
    public void join(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        loadDataBase(p);
    }

    public void loadDataBase(Player p) {
        // This is a case-insensitive match on the UUID string, and the result is null when no row
        // exists, which is the first-join case.
        DataPlayer dp = CommandBoxes.dataBase.find(DataPlayer.class).where().ieq("player_uuid", p.getUniqueId().toString()).findUnique();

        if(dp == null) {
            // New players start with zero keys, zero opened boxes and three '-' slots for last
            // objects.
            dp = new DataPlayer();
            dp.setOpenedBoxes(0);
            dp.setBoxKeys(0);
            dp.setLastObjects("-;-;-");
            dp.setPlayer(p);
            CommandBoxes.saveDataPlayer(dp);
            // The row is read back after saving so that the cache holds the record as loaded from
            // the database.
            dp = CommandBoxes.dataBase.find(DataPlayer.class).where().ieq("player_uuid", p.getUniqueId().toString()).findUnique();
        }else if(!dp.getName().equals(p.getName())) {
            dp.setName(p.getName());
            CommandBoxes.saveDataPlayer(dp);
        }

        CommandBoxes.players.put(p, dp);
    }
}
