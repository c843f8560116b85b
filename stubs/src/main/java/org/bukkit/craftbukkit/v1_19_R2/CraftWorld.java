// Stand-in for CraftBukkit's CraftWorld (1.19.3).
package org.bukkit.craftbukkit.v1_19_R2;

import net.minecraft.server.level.WorldServer;

public class CraftWorld extends standin.StandInCraft.World<WorldServer> {
    /**
     * CraftBukkit's wraps an existing server world rather than taking a name.
     */
    public CraftWorld(String name) {
        super(name, new WorldServer());
    }
}
