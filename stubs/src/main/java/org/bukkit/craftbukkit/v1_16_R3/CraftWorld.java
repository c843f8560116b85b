// Stand-in for CraftBukkit's CraftWorld (1.16.5).
package org.bukkit.craftbukkit.v1_16_R3;

import net.minecraft.server.v1_16_R3.WorldServer;

public class CraftWorld extends standin.StandInCraft.World<WorldServer> {
    /**
     * CraftBukkit's wraps an existing server world rather than taking a name.
     */
    public CraftWorld(String name) {
        super(name, new WorldServer());
    }
}
