// Stand-in for CraftBukkit's CraftPlayer (1.19.4).
package org.bukkit.craftbukkit.v1_19_R3.entity;

import net.minecraft.server.level.EntityPlayer;

public class CraftPlayer extends standin.StandInCraft.Player<EntityPlayer> {
    /**
     * CraftBukkit's takes the server and an existing player entity, not a name.
     */
    public CraftPlayer(String name) {
        super(name, EntityPlayer::new);
    }
}
