// Stand-in for the server's PacketPlayOutSpawnEntityLiving (1.17 to 1.18.2): a living entity appears.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityLiving;

public class PacketPlayOutSpawnEntityLiving extends Packet<Object> {
    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        super("spawn " + entity.type + " #" + entity.id + " at " + entity.where());
    }
}
