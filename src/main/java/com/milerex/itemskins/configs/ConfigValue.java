/*
 * Loads settings from config.yml and gui.yml into public static fields that other code reads
 * directly, such as SkinInventory's GUI size, title, skin slots and messages. The fields stay
 * null, false or zero until init or its steps run, and each later call overwrites them with what
 * the files hold then.
 */
package com.milerex.itemskins.configs;

import com.milerex.itemskins.inventory.colorsection.ConfigColor;
import com.milerex.itemskins.mdlib.utils.Config;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigValue {

    public static List<String> ALIASES_ITEMSKINS;

    public static boolean REMOVE_SKIN_NO_PERMISSION;
    public static boolean REMOVE_SKIN_EXCEPT_PHYSICAL_SKIN;
    public static boolean PREVIEW_ENABLED;
    public static boolean PHYSICAL_REQUIRE_PERMISSION;
    public static List<String> BLACKLISTED_SLIMEFUN;
    public static String PREFIX;

    public static String MESSAGES_NO_PERMISSION;
    public static String MESSAGES_RELOAD;
    public static String MESSAGES_PLAYER_NOT_FOUND;
    public static String MESSAGES_MUST_INT;
    public static String MESSAGES_MATERIAL_NOT_FOUND;
    public static String MESSAGES_SKIN_NOT_FOUND;
    public static String MESSAGES_ITEM_HAS_SKIN;
    public static String MESSAGES_ITEM_NO_SKIN;
    public static String MESSAGES_ITEM_BLACKLISTED;
    public static String MESSAGES_STACKABLE_SKIN_TRIES;
    public static String MESSAGES_PREVIEW_DISABLED;
    public static List<String> MESSAGES_HELP;

    public static String GUI_TITLE;
    public static int GUI_SIZE;
    /**
     * SkinInventory puts the i-th skin of a page into the i-th slot of this list, so the list's
     * order sets where skins appear.
     */
    public static List<Integer> GUI_SKIN_SLOTS;

    /**
     * config runs before gui, and ConfigColor.init runs only after both have set their fields.
     */
    public static void init(){
        config();
        gui();
        ConfigColor.init();
    }

    public static void config(){
        final FileConfiguration config = Config.getFileConfiguration("config.yml");

        ALIASES_ITEMSKINS = config.getStringList("commands-aliases.itemskins");

        REMOVE_SKIN_NO_PERMISSION = config.getBoolean("options.remove-skin-no-permission");
        REMOVE_SKIN_EXCEPT_PHYSICAL_SKIN = config.getBoolean("options.remove-skin-except-physical-skin");
        PREVIEW_ENABLED = config.getBoolean("options.preview-skin");
        PHYSICAL_REQUIRE_PERMISSION = config.getBoolean("options.physical-require-permission");
        BLACKLISTED_SLIMEFUN = config.getStringList("blacklisted-slimefun-items");

        // PREFIX is read raw and must be set before the get calls below, because get puts it in
        // place of {prefix}. If the key is absent, PREFIX is null and String.replace then throws
        // NullPointerException.
        PREFIX = config.getString("messages.prefix");
        MESSAGES_NO_PERMISSION = get("messages.noPermission");
        MESSAGES_RELOAD = get("messages.reload");
        MESSAGES_PLAYER_NOT_FOUND = get("messages.playerNotFound");
        MESSAGES_MUST_INT = get("messages.mustInt");
        MESSAGES_MATERIAL_NOT_FOUND = get("messages.materialNotFound");
        MESSAGES_SKIN_NOT_FOUND = get("messages.skinNotFound");
        MESSAGES_ITEM_HAS_SKIN = get("messages.itemHasSkin");
        MESSAGES_ITEM_NO_SKIN = get("messages.itemNoSkin");
        MESSAGES_ITEM_BLACKLISTED = get("messages.itemBlacklisted");
        MESSAGES_STACKABLE_SKIN_TRIES = get("messages.stackable-skin-tries");
        MESSAGES_PREVIEW_DISABLED = get("messages.preview-disabled");

        // Help lines are stored without {prefix} replacement, unlike the single messages above.
        MESSAGES_HELP = config.getStringList("messages.help");
    }

    /**
     * Reads the path from config.yml and replaces every {prefix} with PREFIX. For example,
     * "{prefix}Reloaded" with prefix "[Skins] " gives "[Skins] Reloaded". A missing path makes
     * getString return null, so the replace call fails.
     */
    public static String get(String path){
        return Config.getFileConfiguration("config.yml").getString(path).replace("{prefix}", PREFIX);
    }

    public static void gui(){
        final FileConfiguration config = Config.getFileConfiguration("gui.yml");

        GUI_TITLE = config.getString("title");
        GUI_SIZE = config.getInt("size");
        GUI_SKIN_SLOTS = config.getIntegerList("skin-slots");
    }
}
