// Stand-in for Slimefun's CustomItemDataService: a Slimefun item's id, stored in the item's data.
package io.github.thebusybiscuit.slimefun4.core.services;

import java.util.Optional;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class CustomItemDataService {
    private final NamespacedKey namespacedKey;

    public CustomItemDataService(Plugin plugin, String key) {
        namespacedKey = new NamespacedKey(plugin, key);
    }

    public void setItemData(ItemStack item, String id) {
        final ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(namespacedKey, PersistentDataType.STRING, id);
        item.setItemMeta(meta);
    }

    /**
     * The id of a Slimefun item; empty for any other item.
     */
    public Optional<String> getItemData(ItemStack item) {
        final ItemMeta meta = item.getItemMeta();
        return meta == null ? Optional.empty()
                : Optional.ofNullable(meta.getPersistentDataContainer().get(namespacedKey, PersistentDataType.STRING));
    }
}
