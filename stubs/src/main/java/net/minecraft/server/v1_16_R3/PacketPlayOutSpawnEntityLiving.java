// Stand-in for 1.16.5's PacketPlayOutSpawnEntityLiving: a living entity appears.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntityLiving extends Packet<Object> {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) {
        super("spawn " + entity.type + " #" + entity.id + " at " + entity.where());
    }
}
