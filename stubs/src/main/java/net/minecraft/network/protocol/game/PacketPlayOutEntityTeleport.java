// Stand-in for the server's PacketPlayOutEntityTeleport (1.17 to 1.20.2): where an entity now is.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityLiving;

public class PacketPlayOutEntityTeleport extends Packet<Object> {
    public PacketPlayOutEntityTeleport(EntityLiving entity) {
        super("teleport #" + entity.id + " to " + entity.where());
    }
}
