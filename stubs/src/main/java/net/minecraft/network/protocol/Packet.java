// Stand-in for the server's Packet (1.17 to 1.20.2): what the server sends a client.
package net.minecraft.network.protocol;

public abstract class Packet<T> extends standin.StandInPacket {
    protected Packet(String text) {
        super(text);
    }
}
