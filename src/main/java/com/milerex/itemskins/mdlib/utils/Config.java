package com.milerex.itemskins.mdlib.utils;

import com.milerex.itemskins.mdlib.MDLib;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's files in its data folder, saved from the jar when missing and loaded once.
 */
public class Config {

    private static final Map<File, FileConfiguration> CACHE = new HashMap<>();

    public static FileConfiguration getFileConfiguration(String fileName) {
        final JavaPlugin plugin = MDLib.getInstance();
        return CACHE.computeIfAbsent(new File(plugin.getDataFolder(), fileName), file -> {
            if (!file.exists()) plugin.saveResource(fileName, false);
            return YamlConfiguration.loadConfiguration(file);
        });
    }

    /**
     * Forgets the loaded files, so the next call reads them again.
     */
    public static void reload() {
        CACHE.clear();
    }
}
