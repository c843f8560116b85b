// Stand-in for 1.16.5's PacketPlayOutEntityTeleport: where an entity now is.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityTeleport extends Packet<Object> {
    public PacketPlayOutEntityTeleport(EntityArmorStand entity) {
        super("teleport #" + entity.id + " to " + entity.where());
    }
}
