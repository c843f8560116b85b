// Stand-in for the Bukkit API's Inventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();

    /**
     * The live stack in the slot, or null when it is empty.
     */
    ItemStack getItem(int index);

    /**
     * Stores a copy; null or air empties the slot.
     */
    void setItem(int index, ItemStack item);

    /**
     * Stores copies, filling similar stacks first; returns what did not fit, by argument index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    InventoryType getType();

    InventoryHolder getHolder();
}
