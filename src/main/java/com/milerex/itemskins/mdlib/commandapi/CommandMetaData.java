package com.milerex.itemskins.mdlib.commandapi;

/**
 * The name, permission and aliases of a command.
 *
 * @param <CommandSender> The sender type of the platform
 */
public class CommandMetaData<CommandSender> {

	final String commandName;
	String permission;
	String[] aliases = new String[0];

	public CommandMetaData(String commandName) {
		this.commandName = commandName;
	}
}
