// Stand-in for 1.16.5's Packet: what the server sends a client.
package net.minecraft.server.v1_16_R3;

public abstract class Packet<T> extends standin.StandInPacket {
    Packet(String text) {
        super(text);
    }
}
