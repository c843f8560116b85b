// Stand-in for CraftBukkit's CraftItemStack (1.16.5).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.ItemStack;

public final class CraftItemStack {
    /**
     * Always wraps anew; CraftBukkit gives its empty stack for null or air.
     */
    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        return new ItemStack(original);
    }
}
