package com.milerex.itemskins.mdlib.commandapi.executors;

import org.bukkit.command.CommandSender;

/**
 * What a command runs, given its sender and its parsed arguments.
 */
@FunctionalInterface
public interface CommandExecutor {

	void run(CommandSender sender, CommandArguments args);
}
