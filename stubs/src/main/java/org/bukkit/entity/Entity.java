// Stand-in for the Bukkit API's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    /**
     * A copy of where the entity stands.
     */
    Location getLocation();

    World getWorld();
}
