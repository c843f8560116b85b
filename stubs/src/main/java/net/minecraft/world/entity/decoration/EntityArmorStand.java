// Stand-in for the server's EntityArmorStand (1.17 to 1.20.2), its members under each version's names.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Vector3f;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityTypes;

public class EntityArmorStand extends EntityLiving {
    /**
     * Ignores type and world, unlike the server's constructor, and always makes an armor_stand.
     */
    public EntityArmorStand(EntityTypes type, WorldServer world) {
        super("armor_stand");
    }

    public void r(boolean arms) {
        setArms(arms);
    }

    public void a(boolean arms) {
        setArms(arms);
    }

    public void t(boolean marker) {
        setMarker(marker);
    }

    public void u(boolean marker) {
        setMarker(marker);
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

    public void a(Vector3f pose) {
        setHeadPose(pose);
    }

    public void d(Vector3f pose) {
        setRightArmPose(pose);
    }

    public void c(Vector3f pose) {
        setLeftArmPose(pose);
    }
}
