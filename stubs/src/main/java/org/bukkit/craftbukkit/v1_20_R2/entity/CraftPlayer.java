// Stand-in for CraftBukkit's CraftPlayer (1.20.2).
package org.bukkit.craftbukkit.v1_20_R2.entity;

import net.minecraft.server.level.EntityPlayer;

public class CraftPlayer extends standin.StandInCraft.Player<EntityPlayer> {
    public CraftPlayer(String name) {
        // Builds its own EntityPlayer from the name, unlike CraftBukkit, whose CraftPlayer is
        // handed the server and an existing player entity.
        super(name, EntityPlayer::new);
    }
}
