// Stand-in for 1.16.5's PlayerConnection: sends the player packets.
package net.minecraft.server.v1_16_R3;

public class PlayerConnection extends standin.StandInConnection {
    PlayerConnection(standin.StandInPlayer player) {
        super(player);
    }

    public void sendPacket(Packet<?> packet) {
        send(packet);
    }
}
