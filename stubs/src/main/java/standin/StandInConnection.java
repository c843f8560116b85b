// Stand-in server's connection to a player (the server internals' PlayerConnection): records the packets it
// sends and prints them to the player, a run of teleports summed up. Each version's PlayerConnection extends it.
package standin;

import java.util.ArrayList;
import java.util.List;

public class StandInConnection {
    private final StandInPlayer player;
    /** Every packet sent, in order. */
    public final List<StandInPacket> packets = new ArrayList<>();
    private StandInPacket lastTeleport;
    private int teleports;

    protected StandInConnection(StandInPlayer player) {
        this.player = player;
    }

    /**
     * Records and prints the packet; of a run of teleports only the first, then with the next packet
     * their count and the last.
     */
    public void send(StandInPacket packet) {
        packets.add(packet);
        if (packet.text.startsWith("teleport")) {
            if (teleports++ == 0) player.sent(packet.text);
            lastTeleport = packet;
            return;
        }
        if (teleports > 1) player.sent(teleports + " teleports, the last: " + lastTeleport.text);
        teleports = 0;
        player.sent(packet.text);
    }
}
