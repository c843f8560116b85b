/*
 * Shows one player an item preview on an armor stand that exists only in packets sent to that
 * player. preview builds the stand and sends the spawn, metadata and equipment packets in that
 * order. It then starts a per-tick task that keeps the stand 3 blocks along the player's view and
 * spins it. A delayed cleanup runs the finish callback, stops that task and destroys the stand
 * after the configured seconds. The playerSet field, shared by preview and that cleanup, limits
 * each player to one preview at a time.
 */
package com.milerex.itemskins.v1_20_r1;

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
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public final class ShowcaseItem implements com.milerex.itemskins.nms.showcase.ShowcaseItem {

    /**
     * Players whose preview is still running; preview adds them, and its delayed cleanup removes
     * them.
     */
    private final Set<Player> playerSet = new HashSet<>();

    @Override
    public void preview(ShowcaseData data, Runnable finish) {
        // A second preview for the same player is refused with a warning until the first one's
        // cleanup removes the entry.
        if (playerSet.contains(data.player())) {
            Logger.warning(data.player().getName() + " trying to preview a skin while previewing a skin");
            return;
        }
        var armorStand = createArmorStand(data);
        // Spawn goes first so the client already has the stand when the metadata and equipment
        // packets arrive.
        sendPacket(new PacketPlayOutSpawnEntity(armorStand), data.player());
        sendPacket(new PacketPlayOutEntityMetadata(armorStand.af(), armorStand.aj().c()), data.player());
        sendPacket(new PacketPlayOutEntityEquipment(armorStand.af(), getEquipment(data)), data.player());
        var teleportTask = startTeleportTask(data, armorStand);
        // The delay is 20 ticks per second of duration, so a duration of 5 gives 100 ticks; the
        // cleanup then frees the player for another preview.
        Bukkit.getScheduler().runTaskLater(data.plugin(), () -> {
            finish.run();
            teleportTask.cancel();
            sendPacket(new PacketPlayOutEntityDestroy(armorStand.af()), data.player());
            playerSet.remove(data.player());
        }, 20L * data.duration());
        // The cleanup always runs on a later tick, so this add comes before its remove.
        playerSet.add(data.player());
    }

    private EntityArmorStand createArmorStand(ShowcaseData data) {
        // The spot is the player's feet plus 3 times the look direction, so looking level puts the
        // stand 3 blocks ahead at foot height; yaw follows the player and pitch is 0.
        var direction = data.player().getEyeLocation().getDirection();
        var vector = direction.multiply(3);
        var location = data.player().getLocation().add(vector);
        var armorStand = new EntityArmorStand(EntityTypes.d, ((CraftWorld) data.player().getWorld()).getHandle());
        setEulerAngle(data, armorStand);
        armorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), 0);
        armorStand.e(true);
        armorStand.j(true);
        armorStand.a(true);
        armorStand.u(true);

        armorStand.collides = false;
        return armorStand;
    }

    /**
     * The returned task stops only when preview's delayed cleanup cancels it.
     */
    private BukkitTask startTeleportTask(ShowcaseData data, EntityArmorStand armorStand) {
        // Starts at once and repeats every tick on the main thread. This keeps the stand in front
        // of the player as they move or turn. The spin angle, in degrees, is this preview's own.
        float[] rotation = {0};
        return Bukkit.getScheduler().runTaskTimer(data.plugin(), () -> {
            var direction = data.player().getEyeLocation().getDirection();
            var vector = direction.multiply(3);
            var location = data.player().getLocation().add(vector);
            // The position is recomputed each tick from the player's current location.
            armorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), 0);
            // Replaces the yaw set just above with the spin angle and uses the same angle for
            // pitch; the angle grows only after it is applied, so with rotationSpeed 10 the first
            // three ticks show 0, 10 and 20.
            armorStand.getBukkitEntity().setRotation(rotation[0], rotation[0]);
            rotation[0] += data.rotationSpeed();
            sendPacket(new PacketPlayOutEntityTeleport(armorStand), data.player());
        }, 0, 1);
    }

    private void setEulerAngle(ShowcaseData data, EntityArmorStand entityArmorStand) {
        var vector3f = new Vector3f(data.eulerX(), data.eulerY(), data.eulerZ());
        // Only the part picked by type gets the euler pose; any other type leaves every pose as
        // created.
        switch (data.type()) {
            case HEAD -> entityArmorStand.a(vector3f);
            case RIGHT_ARM -> entityArmorStand.d(vector3f);
            case LEFT_ARM -> entityArmorStand.c(vector3f);
        }
    }

    /**
     * A one-entry list pairing the item, converted by asNMSCopy, with the slot for the part that
     * setEulerAngle posed.
     */
    private List<Pair<EnumItemSlot, ItemStack>> getEquipment(ShowcaseData data) {
        return Collections.singletonList(new Pair<>(getSlot(data), CraftItemStack.asNMSCopy(data.item())));
    }

    /**
     * Maps type to the slot of the same part that setEulerAngle poses; any other type returns
     * null.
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

    /**
     * Writes straight to this player's connection, so no other player sees the stand.
     */
    private void sendPacket(Packet<?> packet, Player player) {
        ((CraftPlayer) player).getHandle().c.a(packet);
    }

}
