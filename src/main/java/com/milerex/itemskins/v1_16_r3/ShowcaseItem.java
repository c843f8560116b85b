/*
 * Shows one player a packet-only armor stand that holds or wears an item a few blocks ahead of
 * them for a fixed time. preview spawns the stand through spawn, metadata and equipment packets,
 * starts a per-tick timer that moves and spins it, and schedules a cleanup task. That task runs
 * the finish callback, stops the timer, destroys the stand and frees the player. The shared
 * playerSet allows one preview per player at a time.
 */
package com.milerex.itemskins.v1_16_r3;

import com.mojang.datafixers.util.Pair;
import com.milerex.itemskins.mdlib.utils.Logger;
import com.milerex.itemskins.nms.showcase.ShowcaseData;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_16_R3.EntityArmorStand;
import net.minecraft.server.v1_16_R3.EntityTypes;
import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.ItemStack;
import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R3.Vector3f;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ShowcaseItem implements com.milerex.itemskins.nms.showcase.ShowcaseItem {

    /**
     * Players whose preview is running; added at the end of preview and removed by that preview's
     * cleanup task.
     */
    private final Set<Player> playerSet = new HashSet<>();

    @Override
    public void preview(final ShowcaseData data, final Runnable finish) {
        // A second request while one runs is only logged: no stand appears and its finish callback
        // never runs.
        if (playerSet.contains(data.player())) {
            Logger.warning(data.player().getName() + " trying to preview a skin while previewing a skin");
            return;
        }

        final EntityArmorStand armorStand = createArmorStand(data);
        // Spawn goes first so the client knows the id the next two packets use; metadata carries
        // the invisible, marker, arms and pose state set in createArmorStand.
        sendPacket(new PacketPlayOutSpawnEntityLiving(armorStand), data.player());
        sendPacket(new PacketPlayOutEntityMetadata(armorStand.getId(), armorStand.getDataWatcher(), false), data.player());
        sendPacket(new PacketPlayOutEntityEquipment(armorStand.getId(), getEquipment(data)), data.player());

        final BukkitTask teleportTask = startTeleportTask(data, armorStand);


        // Cleanup fires after duration seconds at 20 ticks each, so 5 gives 100 ticks; finish runs
        // before the timer stops and the stand is destroyed.
        Bukkit.getScheduler().runTaskLater(data.plugin(), () -> {
            finish.run();

            teleportTask.cancel();
            sendPacket(new PacketPlayOutEntityDestroy(armorStand.getId()), data.player());
            playerSet.remove(data.player());

        }, 20L * data.duration());

        playerSet.add(data.player());
    }

    private EntityArmorStand createArmorStand(final ShowcaseData data) {
        // The point is 3 blocks along the look direction from the feet location, not the eyes:
        // looking level along +X from (0, 64, 0) gives (3, 64, 0).
        final Vector vector = data.player().getEyeLocation().getDirection().multiply(3);
        final Location spawnLocation = data.player().getLocation().add(vector);

        final EntityArmorStand armorStand = new EntityArmorStand(EntityTypes.ARMOR_STAND,
                ((CraftWorld) data.player().getWorld()).getHandle());
        setEulerAngle(data, armorStand);

        armorStand.setLocation(spawnLocation.getX(), spawnLocation.getY(), spawnLocation.getZ(), spawnLocation.getYaw(), 0);
        armorStand.setNoGravity(true);
        armorStand.setInvisible(true);
        armorStand.setArms(true);
        // Only the item shows on an invisible marker stand; arms must be on for arm poses and hand
        // items to appear.
        armorStand.setMarker(true);
        armorStand.collides = false;
        return armorStand;
    }

    private BukkitTask startTeleportTask(final ShowcaseData data, final EntityArmorStand armorStand) {
        // Runs on the main thread from the first tick, every tick, and re-places the stand in
        // front of the player each time. Each preview spins by its own angle.
        final float[] rotation = {0.0F};
        return Bukkit.getScheduler().runTaskTimer(data.plugin(), () -> {

            final Vector vector = data.player().getEyeLocation().getDirection().multiply(3);

            final Location teleportLocation = data.player().getLocation().add(vector);

            armorStand.setLocation(teleportLocation.getX(), teleportLocation.getY(), teleportLocation.getZ(), teleportLocation.getYaw(), 0);
            // Overwrites the player yaw just set with the running angle, used for both yaw and
            // pitch; it grows by rotationSpeed per tick, so a speed of 5 reaches 100 after 20
            // ticks.
            armorStand.getBukkitEntity().setRotation(rotation[0], rotation[0]);
            rotation[0] += data.rotationSpeed();

            // The stand exists only as packets, so this is how each tick's move reaches the
            // player.
            sendPacket(new PacketPlayOutEntityTeleport(armorStand), data.player());

        }, 0, 1);
    }

    private void setEulerAngle(final ShowcaseData data, final EntityArmorStand armorStand) {
        final Vector3f vector3f = new Vector3f(data.eulerX(), data.eulerY(), data.eulerZ());

        switch (data.type()) {
            case HEAD -> armorStand.setHeadPose(vector3f);
            case RIGHT_ARM -> armorStand.setRightArmPose(vector3f);
            case LEFT_ARM -> armorStand.setLeftArmPose(vector3f);
        }
    }

    private List<Pair<EnumItemSlot, ItemStack>> getEquipment(final ShowcaseData data) {
        return Collections.singletonList(new Pair<>(getSlot(data), CraftItemStack.asNMSCopy(data.item())));
    }

    private EnumItemSlot getSlot(final ShowcaseData data) {
        EnumItemSlot slot = null;

        // Slots mirror the poses in setEulerAngle so the posed part holds the item; any other type
        // leaves the slot null.
        switch (data.type()) {
            case HEAD -> slot = EnumItemSlot.HEAD;
            case RIGHT_ARM -> slot = EnumItemSlot.MAINHAND;
            case LEFT_ARM -> slot = EnumItemSlot.OFFHAND;
        }
        return slot;
    }

    private void sendPacket(Packet<?> packet, Player player) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }
}
