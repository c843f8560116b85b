// Stand-in for the server's PacketPlayOutEntityDestroy (1.17 to 1.20.2): entities disappear.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class PacketPlayOutEntityDestroy extends Packet<Object> {
    public PacketPlayOutEntityDestroy(int... ids) {
        super(destroy(ids));
    }
}
