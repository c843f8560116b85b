// Stand-in for CraftBukkit's CraftServer (1.16.5).
package org.bukkit.craftbukkit.v1_16_R3;

public class CraftServer extends standin.StandInServer {
    /**
     * CraftBukkit's constructor takes the server and its player list, not a folder.
     */
    public CraftServer(java.io.File folder) {
        super(folder);
    }
}
