package com.milerex.itemskins.mdlib.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

/**
 * Edits the meta of the stack it was given; build() writes the meta back to that very stack and
 * returns it.
 */
public class ItemBuilder {

    private static final Pattern URL_PATTERN = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]+)\"");

    private final ItemStack stack;
    private final ItemMeta meta;

    public ItemBuilder(ItemStack stack) {
        this.stack = stack;
        this.meta = stack.getItemMeta();
    }

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    /**
     * Sets the display name with & colour codes; a null name leaves it as it is.
     */
    public ItemBuilder name(String name) {
        if (name != null) meta.setDisplayName(Common.color(name));
        return this;
    }

    /**
     * Sets the lore with & colour codes; an empty lore leaves it as it is.
     */
    public ItemBuilder lore(List<String> lore) {
        if (!lore.isEmpty()) meta.setLore(Common.color(lore));
        return this;
    }

    public ItemBuilder lore(String... lore) {
        return lore(Arrays.asList(lore));
    }

    public ItemBuilder customModelData(int data) {
        meta.setCustomModelData(data);
        return this;
    }

    public ItemBuilder flags(ItemFlag... flags) {
        meta.addItemFlags(flags);
        return this;
    }

    /**
     * Adds the enchantment at level 1.
     */
    public ItemBuilder enchant(Enchantment enchantment) {
        meta.addEnchant(enchantment, 1, true);
        return this;
    }

    /**
     * Fills the placeholders in the display name and lore already set.
     */
    public ItemBuilder placeholder(Placeholder placeholder) {
        if (meta.hasDisplayName()) meta.setDisplayName(placeholder.apply(meta.getDisplayName()));
        if (meta.hasLore()) meta.setLore(meta.getLore().stream().map(placeholder::apply).toList());
        return this;
    }

    /**
     * Makes the head wear a skin texture.
     *
     * @param texture the texture URL, or the base64 texture value holding it
     */
    public ItemBuilder skull(String texture) {
        String url = texture;
        if (!texture.startsWith("http")) {
            final Matcher matcher = URL_PATTERN.matcher(new String(Base64.getDecoder().decode(texture), StandardCharsets.UTF_8));
            if (matcher.find()) url = matcher.group(1);
        }
        final PlayerProfile profile = Bukkit.createPlayerProfile(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)));
        final PlayerTextures textures = profile.getTextures();
        try {
            textures.setSkin(new URL(url));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
        profile.setTextures(textures);
        ((SkullMeta) meta).setOwnerProfile(profile);
        return this;
    }

    /**
     * Colours leather armor; other items stay as they are.
     */
    public ItemBuilder armorColor(Color color) {
        if (meta instanceof LeatherArmorMeta leather) leather.setColor(color);
        return this;
    }

    public ItemBuilder pdc(NamespacedKey key, String value) {
        meta.getPersistentDataContainer().set(key, PersistentDataType.STRING, value);
        return this;
    }

    public ItemBuilder pdc(NamespacedKey key, int value) {
        meta.getPersistentDataContainer().set(key, PersistentDataType.INTEGER, value);
        return this;
    }

    public ItemStack build() {
        stack.setItemMeta(meta);
        return stack;
    }
}
