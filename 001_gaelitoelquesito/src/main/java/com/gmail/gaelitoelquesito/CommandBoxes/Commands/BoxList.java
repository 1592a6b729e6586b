/*
 * Shows every box in CommandBoxes.boxes, sorted by name with null names first. Players get each
 * name followed by a clickable, hoverable [Teleport] link, and other senders get plain green
 * names. Both overloads sort a copy, so the order of the shared collection does not change.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BoxList {
	
	public static void sendCrateList(Player p) {
		List<Box> list = new ArrayList<>(CommandBoxes.boxes);
		list.sort(Comparator.comparing(Box::getName, Comparator.nullsFirst(Comparator.naturalOrder())));
		p.sendMessage("§6§l------- §2CrateList §6§l-------");
		p.sendMessage("");
		for(Box box : list) {
			TextComponent name = new TextComponent(box.getName() + " - ");
			name.setColor(ChatColor.GREEN);
			TextComponent teleport = new TextComponent("[Teleport]");
			teleport.setColor(ChatColor.GOLD);
			teleport.setBold(true);
			teleport.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Teleport to the crate!").color(ChatColor.GOLD).bold(true).create()));
			// Clicking runs /tp on this player to the box's x and z, with y one block higher. The
			// clone keeps add from moving the box's stored location. For example, a box at (10,
			// 64, -5) gives "/tp name 10.0 65.0 -5.0".
			teleport.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp " + p.getName() + " " + box.getLocation().getX() + " " + box.getLocation().clone().add(0, 1, 0).getY() + " " + box.getLocation().getZ()));
			name.addExtra(teleport);
			p.spigot().sendMessage(name);
		}
		p.sendMessage("");
		p.sendMessage("§6§l------------------------------");
	}
	
	/**
	 * Java picks an overload from the reference's declared type, so a Player passed as a
	 * CommandSender gets this plain list.
	 */
	public static void sendCrateList(CommandSender sender) {
		sender.sendMessage("§6§l------- §2CrateList §6§l-------");
		sender.sendMessage("");
		List<Box> list = new ArrayList<>(CommandBoxes.boxes);
		list.sort(Comparator.comparing(Box::getName, Comparator.nullsFirst(Comparator.naturalOrder())));
		for(Box box : list) {
			sender.sendMessage(ChatColor.GREEN + box.getName());
		}
		sender.sendMessage("");
		sender.sendMessage("§6§l------------------------------");
	}
	
}
