// Stand-in for CraftBukkit's CraftServer (1.19.3).
package org.bukkit.craftbukkit.v1_19_R2;

public class CraftServer extends standin.StandInServer {
    /**
     * CraftBukkit's constructor takes the server and its player list, not a folder.
     */
    public CraftServer(java.io.File folder) {
        super(folder);
    }
}
