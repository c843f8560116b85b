// Stand-in for ItemsAdder's CustomStack: a custom item of plugins/ItemsAdder/items.yml, once its data is loaded.
package dev.lone.itemsadder.api;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

import standin.ItemsAdderStandIn;

public class CustomStack {
    private final ItemStack stack;

    private CustomStack(ItemStack stack) {
        this.stack = stack;
    }

    /**
     * The item of that id, or null for an unknown id.
     */
    public static CustomStack getInstance(String namespacedID) {
        final ItemStack stack = Bukkit.getPluginManager().getPlugin("ItemsAdder") instanceof ItemsAdderStandIn itemsAdder
                ? itemsAdder.items.get(namespacedID) : null;
        return stack == null ? null : new CustomStack(stack);
    }

    /**
     * A fresh stack of the item.
     */
    public ItemStack getItemStack() {
        return stack.clone();
    }
}
