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
    public final Map<String, ItemStack> items = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getScheduler().runTask(this, () -> {
            load(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "items.yml")));
            getLogger().info("Loaded " + items.size() + " items");
            getServer().getPluginManager().callEvent(new ItemsAdderLoadDataEvent());
        });
    }

    private void load(YamlConfiguration file) {
        items.clear();
        for (String id : file.getKeys(false)) {
            final ItemStack stack = new ItemStack(Material.valueOf(file.getString(id + ".material").toUpperCase()));
            final ItemMeta meta = stack.getItemMeta();
            meta.setCustomModelData(file.getInt(id + ".custom-model-data"));
            if (meta instanceof LeatherArmorMeta leather && file.isConfigurationSection(id + ".color"))
                leather.setColor(Color.fromRGB(file.getInt(id + ".color.red"), file.getInt(id + ".color.green"), file.getInt(id + ".color.blue")));
            final ConfigurationSection attributes = file.getConfigurationSection(id + ".attributes");
            if (attributes != null) {
                final Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
                for (String attribute : attributes.getKeys(false))
                    modifiers.put(Attribute.valueOf(attribute), new AttributeModifier(id, attributes.getDouble(attribute), AttributeModifier.Operation.ADD_NUMBER));
                meta.setAttributeModifiers(modifiers);
            }
            stack.setItemMeta(meta);
            items.put(id, stack);
        }
    }
}
