// Stand-in for the server's PlayerConnection (1.17 to 1.20.2): sendPacket (1.17), a (to 1.20.1), b (1.20.2).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class PlayerConnection extends standin.StandInConnection {
    public PlayerConnection(standin.StandInPlayer player) {
        super(player);
    }

    public void sendPacket(Packet<?> packet) {
        send(packet);
    }

    public void a(Packet<?> packet) {
        send(packet);
    }

    public void b(Packet<?> packet) {
        send(packet);
    }
}
