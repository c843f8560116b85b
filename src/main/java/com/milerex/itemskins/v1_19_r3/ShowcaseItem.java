/*
 * Shows one player a temporary item preview on an armor stand that exists only as packets sent to
 * that player. preview creates the stand, sends spawn, metadata and equipment packets in that
 * order, and then starts a repeating task that follows the player and spins the stand. A task
 * scheduled duration seconds later calls finish, cancels the repeating task, sends a destroy
 * packet and clears the player. The shared playerSet rejects overlapping previews for one player.
 */
package com.milerex.itemskins.v1_19_r3;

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
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.decoration.EntityArmorStand;
import net.minecraft.world.item.ItemStack;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_19_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_19_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ShowcaseItem implements com.milerex.itemskins.nms.showcase.ShowcaseItem {
    /**
     * Holds a player from the end of preview until the delayed cleanup, and that cleanup is the
     * only place that removes them.
     */
    private final Set<Player> playerSet = new HashSet<>();

    @Override
    public void preview(ShowcaseData data, Runnable finish) {
        // Overlapping requests are dropped with a warning, and their finish callback is never run.
        if (playerSet.contains(data.player())) {
            Logger.warning(data.player().getName() + " trying to preview a skin while previewing a skin");
            return;
        }

        EntityArmorStand armorStand = createArmorStand(data);

        sendPacket(new PacketPlayOutSpawnEntity(armorStand), data.player());
        sendPacket(new PacketPlayOutEntityMetadata(armorStand.af(), armorStand.aj().c()), data.player());
        // The equipment packet carries a single slot and item pair built by getEquipment.
        sendPacket(new PacketPlayOutEntityEquipment(armorStand.af(), getEquipment(data)), data.player());


        BukkitTask bukkitTask = startTeleportTask(data, armorStand);

        // The delay is 20 ticks per second of duration, so 3 seconds gives 60 ticks; the long
        // literal keeps the multiplication in long.
        Bukkit.getScheduler().runTaskLater(data.plugin(), () -> {
            // The caller's callback runs before the stand is torn down.
            finish.run();

            bukkitTask.cancel();
            sendPacket(new PacketPlayOutEntityDestroy(armorStand.af()), data.player());
            playerSet.remove(data.player());
        }, 20L * data.duration());

        playerSet.add(data.player());
    }

    private EntityArmorStand createArmorStand(ShowcaseData data) {
        // The stand sits 3 blocks along the eye direction from the feet; looking level, it is 3
        // blocks ahead at foot height.
        Vector direction = data.player().getEyeLocation().getDirection().multiply(3);
        Location location = data.player().getLocation().add(direction);

        EntityArmorStand armorStand = new EntityArmorStand(EntityTypes.d, ((CraftWorld) data.player().getWorld()).getHandle());
        setEulerAngle(data, armorStand);
        armorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), 0);
        armorStand.e(true);
        armorStand.j(true);
        armorStand.a(true);
        armorStand.u(true);
        armorStand.collides = false;

        return armorStand;
    }

    private BukkitTask startTeleportTask(ShowcaseData data, EntityArmorStand armorStand) {
        // Starts at once and repeats every tick, on the main thread, until the cleanup cancels
        // it.
        float[] rotation = {0};
        return Bukkit.getScheduler().runTaskTimer(data.plugin(), () -> {
            Vector direction = data.player().getEyeLocation().getDirection().multiply(3);
            Location location = data.player().getLocation().add(direction);

            // The position is recomputed every tick, so the stand stays in front of the player as
            // they move or look around.
            armorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), 0);
            armorStand.getBukkitEntity().setRotation(rotation[0], rotation[0]);
            // At 6 degrees per tick, a full turn takes 60 ticks. Each preview has its own angle.
            rotation[0] += data.rotationSpeed();

            // The teleport packet carries the position and angles that were just set on the stand.
            sendPacket(new PacketPlayOutEntityTeleport(armorStand), data.player());
        }, 0, 1);

    }


    private void setEulerAngle(ShowcaseData data, EntityArmorStand armorStand) {
        Vector3f vector3f = new Vector3f(data.eulerX(), data.eulerY(), data.eulerZ());

        switch (data.type()) {
            case HEAD -> armorStand.a(vector3f);
            case RIGHT_ARM -> armorStand.d(vector3f);
            case LEFT_ARM -> armorStand.c(vector3f);
        }
    }

    private List<Pair<EnumItemSlot, ItemStack>> getEquipment(ShowcaseData data) {
        // asNMSCopy makes a server-side copy of the Bukkit item, so the packet holds a snapshot of
        // data.item() taken at the time of the call.
        return Collections.singletonList(new Pair<>(getSlot(data), CraftItemStack.asNMSCopy(data.item())));
    }

    /**
     * Keeps the item on the same limb that setEulerAngle posed; a type outside HEAD, RIGHT_ARM and
     * LEFT_ARM yields null.
     */
    private EnumItemSlot getSlot(ShowcaseData data) {
        EnumItemSlot slot = null;
        switch (data.type()) {
            case HEAD -> slot = EnumItemSlot.f;
            case RIGHT_ARM -> slot = EnumItemSlot.a;
            case LEFT_ARM -> slot = EnumItemSlot.b;
        }
        return slot;
    }

    private void sendPacket(Packet<?> packet, Player player) {
        ((CraftPlayer) player).getHandle().b.a(packet);
    }


}
