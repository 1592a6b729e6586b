/*
 * Appends a BoxCommand to a box item, which is either given directly or found by name in
 * CommandBoxes.boxItems. The sender gets the completed message, or itemNoExist when no item has
 * that name.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxCommand;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;

import java.util.Optional;

import org.bukkit.command.CommandSender;

public class AddCommand {
	
	public static void addCommand(CommandSender sender, BoxItem boxitem, String command, boolean console) {
		boxitem.addCommand(new BoxCommand(command, console));
		sender.sendMessage(LoadConfig.completed);
	}
	
	public static void addCommand(CommandSender sender, String boxitem, String command, boolean console) {
		// The name match is exact and case-sensitive. If several items share the name, findAny may
		// return any of them.
		Optional<BoxItem> opt = CommandBoxes.boxItems.stream().filter(ci -> ci.getName().equals(boxitem)).findAny();
		if(opt.isPresent()) {
			addCommand(sender, opt.get(), command, console);
		} else {
			sender.sendMessage(LoadConfig.itemNoExist);
		}
	}
		
}
