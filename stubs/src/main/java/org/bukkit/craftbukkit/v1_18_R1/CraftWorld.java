// Stand-in for CraftBukkit's CraftWorld (1.18.1).
package org.bukkit.craftbukkit.v1_18_R1;

import net.minecraft.server.level.WorldServer;

public class CraftWorld extends standin.StandInCraft.World<WorldServer> {
    /**
     * CraftBukkit's wraps an existing server world rather than taking a name.
     */
    public CraftWorld(String name) {
        super(name, new WorldServer());
    }
}
