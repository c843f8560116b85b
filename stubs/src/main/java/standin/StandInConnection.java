// Stand-in server's connection to a player (the server internals' PlayerConnection): prints the packets it
// sends to the player, a run of teleports summed up. Each version's PlayerConnection extends it.
package standin;

public class StandInConnection {
    private final StandInPlayer player;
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
