// Stand-in for the Bukkit/Spigot 1.8 server API: the sounds played (there is no client to hear them).
package org.bukkit;

public enum Sound {
    NOTE_PLING, NOTE_BASS, LEVEL_UP
}
