// Stand-in for 1.16.5's ItemStack.
package net.minecraft.server.v1_16_R3;

public final class ItemStack extends standin.StandInPacket.Item {
    /**
     * The server's ItemStack has no Bukkit-stack constructor.
     */
    public ItemStack(org.bukkit.inventory.ItemStack stack) {
        super(stack);
    }
}
