// Stand-in for 1.16.5's EntityPlayer: the player's connection.
package net.minecraft.server.v1_16_R3;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(standin.StandInPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
