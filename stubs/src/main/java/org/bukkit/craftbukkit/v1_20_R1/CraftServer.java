// Stand-in for CraftBukkit's CraftServer (1.20.1).
package org.bukkit.craftbukkit.v1_20_R1;

public class CraftServer extends standin.StandInServer {
    public CraftServer(java.io.File folder) {
        super(folder);
    }
}
