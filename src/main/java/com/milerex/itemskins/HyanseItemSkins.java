package com.milerex.itemskins;

import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.commands.MainCommand;
import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.hook.ItemsAdder;
import com.milerex.itemskins.inventory.colorsection.paintbuttons.PaintManager;
import com.milerex.itemskins.inventory.helpers.items.ItemsLoader;
import com.milerex.itemskins.mdlib.MDLib;
import com.milerex.itemskins.mdlib.commandapi.CommandAPI;
import com.milerex.itemskins.mdlib.commandapi.CommandAPIBukkitConfig;
import com.milerex.itemskins.mdlib.utils.Config;
import com.milerex.itemskins.nms.ItemShowcase;
import com.milerex.itemskins.skins.SkinListeners;
import com.milerex.itemskins.skins.SkinManager;
import com.milerex.itemskins.skins.utilities.SkinKey;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: creates and joins its parts at enable.
 */
public class HyanseItemSkins extends JavaPlugin {

    /**
     * True when Slimefun is present, so that its blacklisted items are refused in the skins GUI.
     */
    public static boolean SLIMEFUN;

    private static HyanseItemSkins instance;
    private static ItemSkinsAPI api;

    private SkinManager skinManager;
    private PaintManager paintManager;

    public static HyanseItemSkins get() {
        return instance;
    }

    public static ItemSkinsAPI getAPI() {
        return api;
    }

    @Override
    public void onLoad() {
        CommandAPI.onLoad(new CommandAPIBukkitConfig(this));
    }

    @Override
    public void onEnable() {
        instance = this;
        MDLib.init(this);
        SkinKey.init(this);
        ConfigValue.init();
        ItemShowcase.init(this);
        ItemsLoader.init();

        skinManager = new SkinManager(this);
        skinManager.load();
        paintManager = new PaintManager();
        paintManager.loadCategories();
        api = new ItemSkinsAPI(skinManager);

        new MainCommand();
        final PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new SkinListeners(), this);
        if (pluginManager.getPlugin("ItemsAdder") != null)
            pluginManager.registerEvents(new ItemsAdder(this), this);
        SLIMEFUN = pluginManager.getPlugin("Slimefun") != null;
    }

    /**
     * The next reads of config.yml, gui.yml and color-gui.yml see the files as they are on disk.
     */
    public void updateConfig() {
        Config.reload();
    }

    /**
     * Rereads the files, then reloads config values, GUI items, skins and colour categories.
     */
    public void reloadEverything() {
        updateConfig();
        ConfigValue.init();
        ItemsLoader.init();
        skinManager.load();
        paintManager.loadCategories();
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }

    public PaintManager getPaintManager() {
        return paintManager;
    }
}
