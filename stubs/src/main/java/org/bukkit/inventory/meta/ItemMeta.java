// Stand-in for the Bukkit API's ItemMeta.
package org.bukkit.inventory.meta;

import com.google.common.collect.Multimap;

import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataHolder;

public interface ItemMeta extends Cloneable, PersistentDataHolder {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasCustomModelData();

    int getCustomModelData();

    void setCustomModelData(Integer data);

    void addItemFlags(ItemFlag... itemFlags);

    boolean hasEnchants();

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    /**
     * Null when the meta holds none.
     */
    Multimap<Attribute, AttributeModifier> getAttributeModifiers();

    void setAttributeModifiers(Multimap<Attribute, AttributeModifier> attributeModifiers);

    ItemMeta clone();
}
