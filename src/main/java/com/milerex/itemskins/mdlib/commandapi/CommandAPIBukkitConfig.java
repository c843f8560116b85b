package com.milerex.itemskins.mdlib.commandapi;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit-specific configuration for the CommandAPI.
 */
public class CommandAPIBukkitConfig extends CommandAPIConfig<CommandAPIBukkitConfig> {

	JavaPlugin plugin;
	/**
	 * The Paper reload hook stays on unless shouldHookPaperReload(false) is called.
	 */
	boolean shouldHookPaperReload = true;

	/**
	 * Create a new CommandAPIBukkitConfig
	 */
	public CommandAPIBukkitConfig(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * An option for Paper servers. If {@code true}, hooks into Paper's {@code reloadCommandData()} method to ensure
	 * all commands registered with the CommandAPI are properly re-registered after this method is run.
	 *
	 * @param hooked Whether or not to hook into paper's {@code reloadCommandData()}.
	 * @return this config
	 */
	public CommandAPIBukkitConfig shouldHookPaperReload(boolean hooked) {
		shouldHookPaperReload = hooked;
		return this;
	}

	/**
	 * Returns this with the concrete type so inherited setters keep chaining without casts.
	 */
	@Override
	public CommandAPIBukkitConfig instance() {
		return this;
	}
}
