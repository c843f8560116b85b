/*
 * Immutable description of one configured skin: the material and custom model data it targets, its
 * permission, preview settings, the three display items, extra material entries, optional default
 * colour, colourability and attribute modifiers. showcase turns the preview settings into a
 * ShowcaseData for ItemShowcase, and getItemStack picks which display item a player sees.
 */
package com.milerex.itemskins.skins;

import com.google.common.collect.Multimap;
import com.milerex.itemskins.mdlib.MDLib;
import com.milerex.itemskins.nms.ItemShowcase;
import com.milerex.itemskins.nms.showcase.ShowcaseData;
import com.milerex.itemskins.nms.showcase.ShowcaseType;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

public record Skin(String name,
                   Material material,
                   int customModelData,
                   String permission,
                   ShowcaseType previewType,
                   int previewDuration,
                   float previewX,
                   float previewY,
                   float previewZ,
                   ItemStack availableItem,
                   ItemStack unavailableItem,
                   ItemStack physicalItem,
                   List<String> additional, /* Can be the same as names from OLD versions, or a list of items to check (can be custom from other plugins) */
                   @Nullable Color defaultColor,
                   boolean colorable,
                   Multimap<Attribute, AttributeModifier> attributeModifiers) {

    public void showcase(Player player, Runnable finish) {
        // The rotation speed is fixed at 6 rather than read from config, and the available item is
        // shown whether or not the viewer holds the permission.
        ItemShowcase.showcase(new ShowcaseData(
                player,
                availableItem(),
                previewType(),
                previewDuration(),
                6D,
                previewX(),
                previewY(),
                previewZ(),
                MDLib.getInstance()
        ), finish);
    }

    public ItemStack getItemStack(final Player player) {
        // Players with the skin's permission get the available display item; everyone else gets
        // the unavailable one.
        return player.hasPermission(permission()) ? availableItem : unavailableItem;
    }

    @Nullable
    @Override
    public Color defaultColor() {
        return defaultColor;
    }
}
