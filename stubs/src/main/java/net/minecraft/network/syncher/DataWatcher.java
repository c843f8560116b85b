// Stand-in for the server's DataWatcher (1.17 to 1.20.2): an entity's metadata; c() packs its values (1.19.3 on).
package net.minecraft.network.syncher;

import java.util.List;

public class DataWatcher {
    private final standin.StandInEntity entity;

    public DataWatcher(standin.StandInEntity entity) {
        this.entity = entity;
    }

    public List<String> c() {
        return entity.metadata();
    }
}
