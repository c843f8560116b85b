// Stand-in for the Bukkit API's Material: the items the plugin, its shipped files and the console use.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, BARRIER, PAPER, ARROW, BOOK, DIAMOND, NAME_TAG, HOPPER, STICK, FEATHER, ARMOR_STAND, PLAYER_HEAD,
    BLACK_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
    LEATHER_HORSE_ARMOR(1), LEATHER_HELMET(1), LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1),
    STONE_SWORD(1), IRON_SWORD(1), IRON_AXE(1),
    DIAMOND_SWORD(1), DIAMOND_PICKAXE(1), DIAMOND_AXE(1), DIAMOND_SHOVEL(1), DIAMOND_HOE(1),
    NETHERITE_SWORD(1), NETHERITE_PICKAXE(1), NETHERITE_AXE(1),
    BOW(1), CROSSBOW(1);

    private final int maxStack;

    Material() {
        this(64);
    }

    Material(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    /**
     * Exact constant name, or null.
     */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Any case, an optional minecraft: prefix, spaces for underscores; null when unknown.
     */
    public static Material matchMaterial(String name) {
        String filtered = name.toUpperCase(Locale.ENGLISH);
        if (filtered.startsWith("MINECRAFT:")) filtered = filtered.substring(10);
        return getMaterial(filtered.replaceAll("\\s+", "_"));
    }
}
