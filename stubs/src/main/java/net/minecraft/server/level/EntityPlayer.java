// Stand-in for the server's EntityPlayer (1.17 to 1.20.2): the player's connection, b up to 1.19.4, c from 1.20.
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;

public class EntityPlayer {
    public final PlayerConnection b, c;

    public EntityPlayer(standin.StandInPlayer player) {
        b = c = new PlayerConnection(player);
    }
}
