/*
 * Rebuilds the plugin's state once ItemsAdder reports its data loaded. It updates the config,
 * reads values, sets up the showcase, reads values again, then loads the GUI items and the skins,
 * in that order.
 */
package com.milerex.itemskins.hook;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.inventory.helpers.items.ItemsLoader;
import com.milerex.itemskins.nms.ItemShowcase;

import dev.lone.itemsadder.api.Events.ItemsAdderLoadDataEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ItemsAdder implements Listener {

    private final HyanseItemSkins instance;

    public ItemsAdder(HyanseItemSkins instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onLoad(ItemsAdderLoadDataEvent e) {

        instance.updateConfig();

        ConfigValue.init();
        ItemShowcase.init(instance);
        ConfigValue.init();

        ItemsLoader.init();
        instance.getSkinManager().load();
    }
}
