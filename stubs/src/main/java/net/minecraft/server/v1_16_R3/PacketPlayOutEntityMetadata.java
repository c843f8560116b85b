// Stand-in for 1.16.5's PacketPlayOutEntityMetadata: an entity's flags and poses.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityMetadata extends Packet<Object> {
    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
        super("metadata #" + id + ": " + String.join(", ", watcher.entity.metadata()));
    }
}
