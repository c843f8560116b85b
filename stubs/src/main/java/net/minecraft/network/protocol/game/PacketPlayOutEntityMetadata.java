// Stand-in for the server's PacketPlayOutEntityMetadata (1.17 to 1.20.2): flags and poses, packed from 1.19.3.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.DataWatcher;

public class PacketPlayOutEntityMetadata extends Packet<Object> {
    /**
     * Ignores all; the server sends only dirty values when it is false.
     */
    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
        this(id, watcher.c());
    }

    public PacketPlayOutEntityMetadata(int id, List<String> values) {
        super("metadata #" + id + ": " + String.join(", ", values));
    }
}
