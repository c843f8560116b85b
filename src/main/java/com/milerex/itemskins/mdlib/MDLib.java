package com.milerex.itemskins.mdlib;

import com.milerex.itemskins.mdlib.gui.GuiListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plugin the helper library works for.
 */
public class MDLib {

    private static JavaPlugin instance;

    /**
     * Called first at enable: keeps the plugin and registers the listener the SimpleInventory GUIs
     * need.
     */
    public static void init(JavaPlugin plugin) {
        instance = plugin;
        Bukkit.getPluginManager().registerEvents(new GuiListener(), plugin);
    }

    public static JavaPlugin getInstance() {
        return instance;
    }
}
