// Stand-in for 1.16.5's PacketPlayOutEntityEquipment: what an entity holds and wears.
package net.minecraft.server.v1_16_R3;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public class PacketPlayOutEntityEquipment extends Packet<Object> {
    public PacketPlayOutEntityEquipment(int id, List<Pair<EnumItemSlot, ItemStack>> slots) {
        super(equipment(id, slots));
    }
}
