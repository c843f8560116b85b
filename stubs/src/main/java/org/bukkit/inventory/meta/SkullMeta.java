// Stand-in for the Bukkit API's SkullMeta.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public interface SkullMeta extends ItemMeta {
    void setOwnerProfile(PlayerProfile profile);

    @Override
    SkullMeta clone();
}
