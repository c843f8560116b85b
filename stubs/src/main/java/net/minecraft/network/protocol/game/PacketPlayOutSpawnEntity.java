// Stand-in for the server's PacketPlayOutSpawnEntity (1.19 to 1.20.2): an entity appears.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityLiving;

public class PacketPlayOutSpawnEntity extends Packet<Object> {
    public PacketPlayOutSpawnEntity(EntityLiving entity) {
        super("spawn " + entity.type + " #" + entity.id + " at " + entity.where());
    }
}
