// Stand-in for the Bukkit/Spigot 1.8 server API: the order the handlers run in, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
