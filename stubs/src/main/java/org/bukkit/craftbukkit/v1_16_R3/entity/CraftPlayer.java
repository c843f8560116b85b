// Stand-in for CraftBukkit's CraftPlayer (1.16.5).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityPlayer;

public class CraftPlayer extends standin.StandInCraft.Player<EntityPlayer> {
    /**
     * CraftBukkit's takes the server and an existing player entity, not a name.
     */
    public CraftPlayer(String name) {
        super(name, EntityPlayer::new);
    }
}
