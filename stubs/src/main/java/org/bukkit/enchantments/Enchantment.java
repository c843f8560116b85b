// Stand-in for the Bukkit API's Enchantment: the one enchantment the plugin uses for glow.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public abstract class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment(NamespacedKey.minecraft("unbreaking")) {
    };

    private final NamespacedKey key;

    protected Enchantment(NamespacedKey key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
