// Stand-in for the Bukkit/Spigot 1.8 server API.
package org.bukkit.plugin;

public interface Plugin {
}
