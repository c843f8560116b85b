// Stand-in for the server's Entity and EntityLiving (1.17 to 1.20.2), their members under each version's names.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.DataWatcher;

public class EntityLiving extends standin.StandInEntity {
    protected EntityLiving(String type) {
        super(type);
    }

    public void a(double x, double y, double z, float yaw, float pitch) {
        setLocation(x, y, z, yaw, pitch);
    }

    public void e(boolean noGravity) {
        setNoGravity(noGravity);
    }

    public void j(boolean invisible) {
        setInvisible(invisible);
    }

    public int ae() {
        return id;
    }

    public int af() {
        return id;
    }

    public int ah() {
        return id;
    }

    /**
     * A new watcher on each call, where the server returns the entity's single one.
     */
    public DataWatcher getDataWatcher() {
        return new DataWatcher(this);
    }

    public DataWatcher ai() {
        return getDataWatcher();
    }

    public DataWatcher aj() {
        return getDataWatcher();
    }

    public DataWatcher al() {
        return getDataWatcher();
    }
}
