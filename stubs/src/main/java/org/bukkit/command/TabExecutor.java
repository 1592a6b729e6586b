// Stand-in for the Bukkit/Spigot 1.8 server API.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
