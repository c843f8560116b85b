// Stand-in for 1.16.5's DataWatcher: an entity's metadata.
package net.minecraft.server.v1_16_R3;

public class DataWatcher {
    final standin.StandInEntity entity;

    DataWatcher(standin.StandInEntity entity) {
        this.entity = entity;
    }
}
