/*
 * Static helpers that read and apply leather-armour dye colours on item stacks and build the
 * paint-button items used by the colour GUI. The short createItem overloads either start from the
 * configured paint-button material or clone a given stack, and then pass everything to the
 * five-argument overload.
 */
package com.milerex.itemskins.inventory.colorsection;

import com.milerex.itemskins.mdlib.utils.Common;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColorUtils {


    /**
     * Returns the dye of a leather-armour item, or white for any item whose meta is null or not
     * leather armour.
     */
    public static Color getColor(ItemStack stack) {
        if (stack.getItemMeta() == null || !(stack.getItemMeta() instanceof LeatherArmorMeta)) {
            return Color.fromRGB(255, 255, 255); // Return white if the item is not leather armor
        }

        LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
        return meta.getColor();
    }

    /**
     * Unlike the other overloads, this one changes the given stack in place and returns that same
     * object; a stack without leather meta comes back untouched.
     */
    public static ItemStack createItem(Color color, ItemStack stack) {
        if (stack.getItemMeta() == null || !(stack.getItemMeta() instanceof LeatherArmorMeta)) {
            return stack; // Return the item unchanged if it is not leather armor
        }

        LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
        meta.setColor(color);
        stack.setItemMeta(meta);
        return stack;
    }

    public static ItemStack createItem(Color color, int customModelData) {
        ItemStack stack = XMaterial.matchXMaterial(ConfigColor.PAINT_BUTTON_MATERIAL).get().parseItem();
        return createItem(stack, color, customModelData);
    }

    public static ItemStack createItem(ItemStack stack, Color color, int customModelData) {
        // Passes no name and an empty lore, so the result gets its lore set to an empty list.
        return createItem(stack.clone(), color, customModelData, null, new ArrayList<>());
    }

    public static ItemStack createItem(Color color, int customModelData, String name) {
        ItemStack stack = XMaterial.matchXMaterial(ConfigColor.PAINT_BUTTON_MATERIAL).get().parseItem();
        return createItem(stack, color, customModelData, name, new ArrayList<>());
    }

    public static ItemStack createItem(Color color, int customModelData, String name, List<String> lore) {
        ItemStack stack = XMaterial.matchXMaterial(ConfigColor.PAINT_BUTTON_MATERIAL).get().parseItem();
        return createItem(stack, color, customModelData, name, lore);
    }

    /**
     * Works on a clone, so the passed stack is never changed. A null name keeps the existing
     * display name, and a null colour keeps the item's current dye. All item flags are added to
     * hide attribute and dye tooltips, and lore lines go through Common.color.
     */
    public static ItemStack createItem(ItemStack stack, Color color, int customModelData, @Nullable String name, @NotNull List<String> lore) {
        ItemStack clone = stack.clone();
        LeatherArmorMeta meta = (LeatherArmorMeta) clone.getItemMeta();

        if (name!= null) meta.setDisplayName(Common.color(name));
        meta.setCustomModelData(customModelData);

        if (color==null){
            color = meta.getColor();
        }
        meta.setColor(color);
        meta.addItemFlags(ItemFlag.values());

        meta.setLore(Common.color(lore));

        clone.setItemMeta(meta);
        return clone;
    }
}
