// Stand-in for CraftBukkit's CraftPlayer (1.17.1).
package org.bukkit.craftbukkit.v1_17_R1.entity;

import net.minecraft.server.level.EntityPlayer;

public class CraftPlayer extends standin.StandInCraft.Player<EntityPlayer> {
    /**
     * CraftBukkit's takes the server and an existing player entity, not a name.
     */
    public CraftPlayer(String name) {
        super(name, EntityPlayer::new);
    }
}
