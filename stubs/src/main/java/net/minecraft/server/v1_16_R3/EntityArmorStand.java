// Stand-in for 1.16.5's EntityArmorStand, which CraftBukkit gives a collides field.
package net.minecraft.server.v1_16_R3;

public class EntityArmorStand extends standin.StandInEntity {
    /**
     * Ignores type and world; always an armor_stand.
     */
    public EntityArmorStand(EntityTypes type, WorldServer world) {
        super("armor_stand");
    }

    public DataWatcher getDataWatcher() {
        return new DataWatcher(this);
    }

    public void setHeadPose(Vector3f pose) {
        pose("head", pose.x(), pose.y(), pose.z());
    }

    public void setRightArmPose(Vector3f pose) {
        pose("right arm", pose.x(), pose.y(), pose.z());
    }

    public void setLeftArmPose(Vector3f pose) {
        pose("left arm", pose.x(), pose.y(), pose.z());
    }
}
