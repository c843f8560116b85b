package com.milerex.itemskins.utils;

import com.milerex.itemskins.mdlib.utils.ItemBuilder;
import com.cryptomorin.xseries.XMaterial;

import dev.lone.itemsadder.api.CustomStack;

import java.util.List;
import java.util.Optional;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Utils {

    /**
     * Create an itemstack based on the provided configuration path
     *
     * @param config YMLFile.
     * @param path   Configuration section path.
     * @param color  Color applied when the item is leather armor.
     * @return itemstack.
     */
    public static ItemStack createItem(final FileConfiguration config, final String path, final Color color) {
        // Works on a copy so the recolor never touches the stack the config overload returned. No
        // material gives null, as that overload does.
        ItemStack stack = createItem(config, path);
        if (stack == null) return null;
        stack = stack.clone();

        // Only leather armor takes the color; any other item comes back unchanged.
        if (stack.getItemMeta() instanceof LeatherArmorMeta) {
            stack = new ItemBuilder(stack).armorColor(color).build();
        }
        return stack;
    }

    public static ItemStack createItem(final FileConfiguration config, final String path) {

        // Missing keys fall back to defaults: false for glowing, 0 for custom-model-data and an
        // empty lore list.
        return createItem(
                config.getString(path + ".material"),
                config.getString(path + ".display-name"),
                config.getStringList(path + ".lore"),
                config.getBoolean(path + ".glowing"),
                config.getInt(path + ".custom-model-data"
                )
        );
    }

    public static ItemStack createItem(final String material, final String displayName, final List<String> lore, final boolean glowing, final int customModelData) {
        if (material == null)
            return null;

        ItemBuilder builder;
        // "<anything>;<texture>" describes a player head with a skull texture
        if (material.contains(";")) {
            // Only the part after the first ';' is used as the texture, so "head;abc" yields "abc"
            // and anything after a second ';' is dropped.
            final String value = material.split(";")[1];
            final ItemStack skull = XMaterial.PLAYER_HEAD.parseItem();

            builder = new ItemBuilder(skull).skull(value);

        } else {
            // Both lookups run so either naming style works; when both match, the XMaterial result
            // wins.
            final Optional<XMaterial> optional = XMaterial.matchXMaterial(material);
            final Material newestMaterial = Material.matchMaterial(material);

            // An unknown name gives a barrier placeholder instead of null, so a config mistake
            // shows up in game.
            if (optional.isEmpty() && newestMaterial == null) {
                return new ItemBuilder(Material.BARRIER).name("&cInvalid Material!")
                        .lore("&7Please check your config, this item has", "&7invalid material").build();
            }

            builder = optional.map(xMaterial -> new ItemBuilder(xMaterial.parseItem()))
                    .orElseGet(() -> new ItemBuilder(newestMaterial));
        }

        builder.name(displayName)
                .lore(lore)
                .customModelData(customModelData)
                .flags(ItemFlag.values());

        // The glow comes from an enchantment; the flags set above hide its tooltip.
        if (glowing)
            builder.enchant(Enchantment.DURABILITY);

        return builder.build();
    }

    /**
     * Creates an ItemsAdder Item
     *
     * @param iaItemID: ItemsAdder ID.
     * @return The itemstack.
     */
    public static ItemStack createItem(final String iaItemID) {
        return CustomStack.getInstance(iaItemID).getItemStack();
    }
}
