// Stand-in for the ItemsAdder plugin: once the server has enabled every plugin, it loads its custom items from
// plugins/ItemsAdder/items.yml (id: material, custom-model-data, optional color and attributes) and fires
// ItemsAdderLoadDataEvent.
package standin;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import dev.lone.itemsadder.api.Events.ItemsAdderLoadDataEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemsAdderStandIn extends JavaPlugin {
    /** The loaded items by id. */
    public static final Map<String, ItemStack> ITEMS = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getScheduler().runTask(this, () -> {
            load(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "items.yml")));
            getLogger().info("Loaded " + ITEMS.size() + " items");
            getServer().getPluginManager().callEvent(new ItemsAdderLoadDataEvent());
        });
    }

    private static void load(YamlConfiguration items) {
        ITEMS.clear();
        for (String id : items.getKeys(false)) {
            final ItemStack stack = new ItemStack(Material.valueOf(items.getString(id + ".material").toUpperCase()));
            final ItemMeta meta = stack.getItemMeta();
            meta.setCustomModelData(items.getInt(id + ".custom-model-data"));
            if (meta instanceof LeatherArmorMeta leather && items.isConfigurationSection(id + ".color"))
                leather.setColor(Color.fromRGB(items.getInt(id + ".color.red"), items.getInt(id + ".color.green"), items.getInt(id + ".color.blue")));
            final ConfigurationSection attributes = items.getConfigurationSection(id + ".attributes");
            if (attributes != null) {
                final Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
                for (String attribute : attributes.getKeys(false))
                    modifiers.put(Attribute.valueOf(attribute), new AttributeModifier(id, attributes.getDouble(attribute), AttributeModifier.Operation.ADD_NUMBER));
                meta.setAttributeModifiers(modifiers);
            }
            stack.setItemMeta(meta);
            ITEMS.put(id, stack);
        }
    }
}
