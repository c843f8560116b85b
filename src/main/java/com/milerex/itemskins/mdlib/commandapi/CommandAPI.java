package com.milerex.itemskins.mdlib.commandapi;

/**
 * Holds the config the plugin hands over when it loads; register() takes the plugin from it.
 */
public final class CommandAPI {

	static CommandAPIBukkitConfig config;

	private CommandAPI() {
	}

	public static void onLoad(CommandAPIBukkitConfig config) {
		CommandAPI.config = config;
	}
}
