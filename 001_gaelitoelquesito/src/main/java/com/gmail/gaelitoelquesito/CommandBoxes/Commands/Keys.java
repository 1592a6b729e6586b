/*
 * Two static command handlers change a player's stored key count or opened-box count. Each one
 * looks up the player data by the target name, rejects unknown players and non-numeric amounts
 * with configured messages, applies an add, remove or set mode, then saves the record and reports
 * completion.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadConfig;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.DataPlayer;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.command.CommandSender;

public class Keys {

    public static void editKeys(CommandSender sender, String target, String mode, String number) {
        DataPlayer dp = CommandBoxes.getDataPlayer(target);

        if(dp == null) {
            sender.sendMessage(LoadConfig.invalidPlayer);
            return;
        }

        // Only digit strings pass this check, so "-3" or "2.5" gets the invalid-number message and
        // the amount below is never negative.
        if(!StringUtils.isNumeric(number)) {
            sender.sendMessage(LoadConfig.invalidNumber);
            return;
        }

        // Modes are matched case-insensitively, so "ADD" equals "add". With 3 keys and an amount
        // of "2", add gives 5, remove gives 1 and set gives 2.
        switch (mode.toLowerCase()) {
            case "add":
                dp.setBoxKeys(new Integer(number) + dp.getBoxKeys());
                break;
            case "remove":
                dp.setBoxKeys(dp.getBoxKeys() - new Integer(number));
                break;
            case "set":
                dp.setBoxKeys(new Integer(number));
                break;
            // An unknown mode returns before saving, so the stored data stays unchanged.
            default:
                sender.sendMessage(LoadConfig.invalidMode);
                return;
        }

        CommandBoxes.saveDataPlayer(dp);
        sender.sendMessage(LoadConfig.completed);
    }


    /**
     * Uses the same checks, modes and save step as editKeys, but on the opened-box counter.
     */
    public static void editOpenedCrates(CommandSender sender, String target, String mode, String number) {
        DataPlayer dp = CommandBoxes.getDataPlayer(target);

        if(dp == null) {
            sender.sendMessage(LoadConfig.invalidPlayer);
            return;
        }

        if(!StringUtils.isNumeric(number)) {
            sender.sendMessage(LoadConfig.invalidNumber);
            return;
        }

        switch (mode.toLowerCase()) {
            case "add":
                dp.setOpenedBoxes(new Integer(number) + dp.getOpenedBoxes());
                break;
            case "remove":
                dp.setOpenedBoxes(dp.getOpenedBoxes() - new Integer(number));
                break;
            case "set":
                dp.setOpenedBoxes(new Integer(number));
                break;
            default:
                sender.sendMessage(LoadConfig.invalidMode);
                return;
        }

        CommandBoxes.saveDataPlayer(dp);
        sender.sendMessage(LoadConfig.completed);
    }
}
