/*
 * Displays a spinning item to a single player on an armor stand that exists only in packets sent
 * to that player, for a set number of seconds. preview builds the stand and sends spawn, metadata
 * and equipment packets. It then runs a one-tick timer that keeps the stand in front of the
 * player, plus a delayed task that calls finish, cancels the timer, sends a destroy packet and
 * releases the player. playerSet is shared state that blocks overlapping previews for the same
 * player.
 */
package com.milerex.itemskins.v1_17_r1;

import com.mojang.datafixers.util.Pair;
import com.milerex.itemskins.mdlib.utils.Logger;
import com.milerex.itemskins.nms.showcase.ShowcaseData;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Vector3f;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntityLiving;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.decoration.EntityArmorStand;
import net.minecraft.world.item.ItemStack;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ShowcaseItem implements com.milerex.itemskins.nms.showcase.ShowcaseItem {

    private final Set<Player> playerSet = new HashSet<>();

    @Override
    public void preview(final ShowcaseData data, final Runnable finish) {
        // Overlapping requests are refused with a warning; the rejected call sends nothing and
        // never invokes its finish callback.
        if (playerSet.contains(data.player())) {
            Logger.warning(data.player().getName() + " trying to preview a skin while previewing a skin");
            return;
        }

        final EntityArmorStand armorStand = createArmorStand(data);
        // Order matters: the metadata and equipment packets name the entity id, so the spawn
        // packet must reach the client before them.
        sendPacket(new PacketPlayOutSpawnEntityLiving(armorStand), data.player());
        sendPacket(new PacketPlayOutEntityMetadata(armorStand.getId(), armorStand.getDataWatcher(), false), data.player());
        sendPacket(new PacketPlayOutEntityEquipment(armorStand.getId(), getEquipment(data)), data.player());

        final BukkitTask teleportTask = startTeleportTask(data, armorStand);


        // duration is in seconds and the scheduler counts ticks, so 3 seconds becomes 60 ticks;
        // the callback runs before the stand is removed.
        Bukkit.getScheduler().runTaskLater(data.plugin(), () -> {
            finish.run();

            teleportTask.cancel();
            sendPacket(new PacketPlayOutEntityDestroy(armorStand.getId()), data.player());
            playerSet.remove(data.player());

        }, 20L * data.duration());

        // Marked only after both tasks are scheduled; the cleanup task clears the mark.
        playerSet.add(data.player());
    }

    private EntityArmorStand createArmorStand(final ShowcaseData data) {
        // Placed 3 blocks out along the look direction from the player's foot position; looking
        // straight down from y 64 puts it at y 61.
        final Vector vector = data.player().getEyeLocation().getDirection().multiply(3);
        final Location spawnLocation = data.player().getLocation().add(vector);

        // EntityTypes.c is the armor stand type in this server version
        final EntityArmorStand armorStand = new EntityArmorStand(EntityTypes.c,
                ((CraftWorld) data.player().getWorld()).getHandle());
        setEulerAngle(data, armorStand);

        armorStand.setLocation(spawnLocation.getX(), spawnLocation.getY(), spawnLocation.getZ(), spawnLocation.getYaw(), 0);
        armorStand.setNoGravity(true);
        armorStand.setInvisible(true);
        armorStand.setArms(true);
        // Marker and invisible leave just the item visible, while arms enable the arm poses.
        armorStand.setMarker(true);
        armorStand.collides = false;
        return armorStand;
    }

    private BukkitTask startTeleportTask(final ShowcaseData data, final EntityArmorStand armorStand) {
        // A timer with no delay and a 1-tick period, cancelled only by the end-of-preview task.
        // Each preview turns by its own angle.
        final float[] rotation = {0.0F};
        return Bukkit.getScheduler().runTaskTimer(data.plugin(), () -> {

            final Vector vector = data.player().getEyeLocation().getDirection().multiply(3);

            final Location teleportLocation = data.player().getLocation().add(vector);

            armorStand.setLocation(teleportLocation.getX(), teleportLocation.getY(), teleportLocation.getZ(), teleportLocation.getYaw(), 0);
            // Yaw and pitch both take the accumulated angle, replacing the player yaw set above;
            // with rotationSpeed 10 the angle is 0, 10, 20 on the first three ticks.
            armorStand.getBukkitEntity().setRotation(rotation[0], rotation[0]);
            rotation[0] += data.rotationSpeed();

            // Nothing else moves a packet-only stand, so the client sees each step only through
            // this teleport.
            sendPacket(new PacketPlayOutEntityTeleport(armorStand), data.player());

        }, 0, 1);
    }

    private void setEulerAngle(final ShowcaseData data, final EntityArmorStand armorStand) {
        final Vector3f vector3f = new Vector3f(data.eulerX(), data.eulerY(), data.eulerZ());

        // Types without a case here leave every pose at its default.
        switch (data.type()) {
            case HEAD -> armorStand.setHeadPose(vector3f);
            case RIGHT_ARM -> armorStand.setRightArmPose(vector3f);
            case LEFT_ARM -> armorStand.setLeftArmPose(vector3f);
        }
    }

    private List<Pair<EnumItemSlot, ItemStack>> getEquipment(final ShowcaseData data) {
        // A single slot entry carrying an NMS copy of the item.
        return Collections.singletonList(new Pair<>(getSlot(data), CraftItemStack.asNMSCopy(data.item())));
    }

    private EnumItemSlot getSlot(final ShowcaseData data) {
        EnumItemSlot slot = null;

        // f = head, a = main hand, b = off hand
        switch (data.type()) {
            case HEAD -> slot = EnumItemSlot.f;
            case RIGHT_ARM -> slot = EnumItemSlot.a;
            case LEFT_ARM -> slot = EnumItemSlot.b;
        }
        return slot;
    }

    /**
     * Writes through the handle's b field, which provides sendPacket in this version.
     */
    private void sendPacket(Packet<?> packet, Player player) {
        ((CraftPlayer) player).getHandle().b.sendPacket(packet);
    }
}
