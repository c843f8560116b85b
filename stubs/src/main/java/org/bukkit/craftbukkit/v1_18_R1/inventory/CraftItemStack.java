// Stand-in for CraftBukkit's CraftItemStack (1.18.1).
package org.bukkit.craftbukkit.v1_18_R1.inventory;

import net.minecraft.world.item.ItemStack;

public final class CraftItemStack {
    /**
     * Always wraps anew; CraftBukkit gives its empty stack for null or air.
     */
    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        return new ItemStack(original);
    }
}
