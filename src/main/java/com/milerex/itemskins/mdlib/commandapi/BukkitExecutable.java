package com.milerex.itemskins.mdlib.commandapi;

import com.milerex.itemskins.mdlib.commandapi.executors.CommandExecutor;

/**
 * Gives a command the executes method.
 *
 * @param <Impl> The concrete command type
 */
public interface BukkitExecutable<Impl> extends ChainableBuilder<Impl> {

	/**
	 * Stores the executor; {@link AbstractCommandAPICommand} provides it.
	 */
	void setExecutor(CommandExecutor executor);

	/**
	 * Sets what runs when the command is used.
	 *
	 * @return this command
	 */
	default Impl executes(CommandExecutor executor) {
		setExecutor(executor);
		return instance();
	}
}
