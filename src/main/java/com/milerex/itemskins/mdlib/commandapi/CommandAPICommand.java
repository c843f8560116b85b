package com.milerex.itemskins.mdlib.commandapi;

import com.milerex.itemskins.mdlib.commandapi.arguments.Argument;

import org.bukkit.command.CommandSender;

/**
 * An object representing information about a command, used to register the command to the game.
 */
@SuppressWarnings("unused")
public class CommandAPICommand extends AbstractCommandAPICommand<CommandAPICommand, Argument<?>, CommandSender> implements BukkitExecutable<CommandAPICommand> {

	/**
	 * Builds a command from existing metadata; newConcreteCommandAPICommand relies on it.
	 */
	@SuppressWarnings("unchecked")
	public CommandAPICommand(CommandMetaData<CommandSender> meta) {
		super(meta);
	}

	@Override
	public CommandAPICommand instance() {
		return this;
	}

	/**
	 * Defines a command with the given name
	 *
	 * @param commandName The name of the command
	 */
	public CommandAPICommand(String commandName) {
		super(commandName);
	}

	/**
	 * Lets the shared base class create new commands of this concrete type from metadata.
	 */
	@Override
	protected CommandAPICommand newConcreteCommandAPICommand(CommandMetaData<CommandSender> metaData) {
		return new CommandAPICommand(metaData);
	}

}
