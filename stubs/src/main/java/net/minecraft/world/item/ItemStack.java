// Stand-in for the server's ItemStack (1.17 to 1.20.2).
package net.minecraft.world.item;

public final class ItemStack extends standin.StandInPacket.Item {
    public ItemStack(org.bukkit.inventory.ItemStack stack) {
        super(stack);
    }
}
