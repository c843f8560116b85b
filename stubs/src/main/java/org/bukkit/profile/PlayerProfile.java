// Stand-in for the Bukkit API's PlayerProfile.
package org.bukkit.profile;

import java.util.UUID;

public interface PlayerProfile {
    UUID getUniqueId();

    PlayerTextures getTextures();

    void setTextures(PlayerTextures textures);
}
