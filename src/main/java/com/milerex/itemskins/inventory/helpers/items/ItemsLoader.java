/*
 * Loads the GUI items defined under items in gui.yml into one static list of GUIItem records, one
 * per direct key, which getItems hands out as the same list object.
 */
package com.milerex.itemskins.inventory.helpers.items;

import com.milerex.itemskins.mdlib.utils.Config;
import com.milerex.itemskins.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class ItemsLoader {
    private static final List<GUIItem> itemList = new ArrayList<>();

    public static void init() {
        itemList.clear();

        FileConfiguration config = Config.getFileConfiguration("gui.yml");
        // Because init clears the list first, a reload without an items section leaves no items.
        if (!config.isConfigurationSection("items"))
            return;

        for(String itemKey : config.getConfigurationSection("items").getKeys(false)) {
            itemList.add(new GUIItem(config.getString("items." + itemKey + ".type"),
                    config.getIntegerList("items." + itemKey + ".slots"),
                    Utils.createItem(config, "items." + itemKey),
                    config.getStringList("items." + itemKey + ".commands")));
        }
    }

    public static List<GUIItem> getItems() {
        return itemList;
    }
}
