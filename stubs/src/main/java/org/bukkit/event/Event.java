// Stand-in for the Bukkit/Spigot 1.8 server API: something that happens on the server, handed to the listeners.
package org.bukkit.event;

public abstract class Event {
}
