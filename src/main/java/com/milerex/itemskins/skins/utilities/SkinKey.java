/*
 * Builds the plugin's namespaced keys into shared static fields; every field stays null until init
 * runs once with the plugin instance, so any use before that sees null. Each key takes its
 * namespace from the plugin and its stored name from the string given here.
 */
package com.milerex.itemskins.skins.utilities;

import com.milerex.itemskins.HyanseItemSkins;

import org.bukkit.NamespacedKey;

public class SkinKey {
    public static NamespacedKey SKIN_NAME, PREVIOUS_MODEL, PREVIOUS_MATERIAL, PHYSICAL_SKIN, PHYSICAL_SKIN_MATERIAL,
            SKIN_REMOVER, FROM_PHYSICAL_SKIN, ORIGINAL_COLOR_RED, ORIGINAL_COLOR_GREEN, ORIGINAL_COLOR_BLUE;

    public static void init(final HyanseItemSkins plugin) {
        SKIN_NAME = new NamespacedKey(plugin, "itemskins-name");
        PREVIOUS_MODEL = new NamespacedKey(plugin, "itemskins-model");
        PREVIOUS_MATERIAL = new NamespacedKey(plugin, "itemskins-previous-material");
        PHYSICAL_SKIN = new NamespacedKey(plugin, "itemskins-physical");
        PHYSICAL_SKIN_MATERIAL = new NamespacedKey(plugin, "itemskins-physical-material");
        SKIN_REMOVER = new NamespacedKey(plugin, "itemskins-remover");
        // The stored key name is itemskins-type rather than a name taken from the field, so
        // renaming the field does not change the key.
        FROM_PHYSICAL_SKIN = new NamespacedKey(plugin, "itemskins-type");
        ORIGINAL_COLOR_RED = new NamespacedKey(plugin, "itemskins-color-red");
        ORIGINAL_COLOR_GREEN = new NamespacedKey(plugin, "itemskins-color-green");
        ORIGINAL_COLOR_BLUE = new NamespacedKey(plugin, "itemskins-color-blue");
    }
}
