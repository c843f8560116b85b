// Stand-in for the server's PacketPlayOutEntityEquipment (1.17 to 1.20.2): what an entity holds and wears.
package net.minecraft.network.protocol.game;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.item.ItemStack;

public class PacketPlayOutEntityEquipment extends Packet<Object> {
    public PacketPlayOutEntityEquipment(int id, List<Pair<EnumItemSlot, ItemStack>> slots) {
        super(equipment(id, slots));
    }
}
