// Stand-in for 1.16.5's PacketPlayOutEntityDestroy: entities disappear.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityDestroy extends Packet<Object> {
    public PacketPlayOutEntityDestroy(int... ids) {
        super(destroy(ids));
    }
}
