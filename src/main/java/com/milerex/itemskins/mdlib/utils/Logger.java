package com.milerex.itemskins.mdlib.utils;

import com.milerex.itemskins.mdlib.MDLib;

/**
 * Logs through the plugin's logger.
 */
public class Logger {

    public static void info(String message) {
        MDLib.getInstance().getLogger().info(message);
    }

    public static void warning(String message) {
        MDLib.getInstance().getLogger().warning(message);
    }
}
