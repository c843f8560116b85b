/*
 * Shows one player a spinning armor stand holding an item, made visible only by packets sent to
 * that player. preview turns away a player already in playerSet, builds the stand with
 * createArmorStand and sends spawn, metadata and equipment packets in that order. It then starts a
 * per-tick task that keeps the stand three blocks along the player's view and turns it. A delayed
 * task later runs the finish callback, stops that timer, sends a destroy packet and frees the
 * player for another preview. getSlot and setEulerAngle both switch on data.type(), so the posed
 * part and the equipment slot follow the same value.
 */
package com.milerex.itemskins.v1_19_r1;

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
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.decoration.EntityArmorStand;
import net.minecraft.world.item.ItemStack;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ShowcaseItem implements com.milerex.itemskins.nms.showcase.ShowcaseItem {

  /**
   * Players with a preview running, which allows one preview per player at a time; preview adds a
   * player and only the delayed cleanup task removes them.
   */
  private final Set<Player> playerSet = new HashSet<>();

  @Override
  public void preview(ShowcaseData data, Runnable finish) {
    // A repeat request while one runs is logged and dropped: no packets are sent, no tasks start
    // and its finish callback never runs.
    if (playerSet.contains(data.player())) {
      Logger.warning(data.player().getName() + " trying to preview a skin while previewing a skin");
      return;
    }

    var armorStand = createArmorStand(data);

    // The spawn packet here is PacketPlayOutSpawnEntity, given the stand cast to EntityLiving.
    // Nothing adds the stand to the world, so these three packets, sent only to this player, make
    // it appear.
    sendPacket(new PacketPlayOutSpawnEntity((EntityLiving) armorStand), data.player());
    sendPacket(new PacketPlayOutEntityMetadata(armorStand.ae(), armorStand.ai(), false), data.player());
    sendPacket(new PacketPlayOutEntityEquipment(armorStand.ae(), getEquipment(data)), data.player());
    BukkitTask teleportTask = startTeleportTask(data, armorStand);

    // remove armor stand after duration and remove task
    Bukkit.getScheduler().runTaskLater(data.plugin(), () -> {
      // The delay is 20 ticks per second of data.duration(), so a duration of 5 gives 100 ticks.
      // The callback runs before the timer is cancelled and the stand destroyed.
      finish.run(); // finish preview callback

      teleportTask.cancel();

      // The destroy packet uses the same ae() value as the metadata and equipment packets, so it
      // targets the stand built for this preview.
      sendPacket(new PacketPlayOutEntityDestroy(new int[] {armorStand.ae()}), data.player());

      playerSet.remove(data.player()); // mark player as no longer previewing an item
    }, 20L * data.duration());

    // Added only after both tasks are scheduled; the guard above reads this set.
    playerSet.add(data.player());
  }

  /**
   * Builds the stand without spawning it, posing it before placing it at the spot the per-tick
   * task also computes.
   */
  private EntityArmorStand createArmorStand(ShowcaseData data) {
    // The view direction is a unit vector and is added to the feet location, not the eyes: a
    // player at (0, 64, 0) looking level along +X gets (3, 64, 0).
    Vector   vector     = data.player().getEyeLocation().getDirection().multiply(3);
    Location location   = data.player().getLocation().add(vector);
    var      armorStand = new EntityArmorStand(EntityTypes.d, ((CraftWorld) data.player().getWorld()).getHandle());

    setEulerAngle(data, armorStand);
    armorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), 0);
    // set display flags of the armor stand
    armorStand.e(true);
    armorStand.j(true);
    armorStand.r(true);
    armorStand.t(true);
    armorStand.collides = false; // disable collisions
    return armorStand;
  }

  // create teleport task
  private BukkitTask startTeleportTask(ShowcaseData data, EntityArmorStand armorStand) {
    // Delay 0 and period 1 mean the first update runs at once, then once per tick, on the main
    // thread. Each preview has its own angle.
    float[] rotation = {0};
    // The angle sits in a one-element array because the lambda may only capture effectively final
    // locals.
    return Bukkit.getScheduler().runTaskTimer(data.plugin(), () -> {

      // Position in front of the player
      Vector   vector   = data.player().getEyeLocation().getDirection().multiply(3);
      Location location = data.player().getLocation().add(vector);

      // Set location
      armorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), 0);

      // Set rotation
      armorStand.getBukkitEntity().setRotation(rotation[0], rotation[0]);
      // Yaw and pitch both take this accumulated angle; with rotationSpeed 10 they read 0, 10, 20
      // on the first three ticks.
      rotation[0] += data.rotationSpeed();

      // Send the updated position to the player
      sendPacket(new PacketPlayOutEntityTeleport(armorStand), data.player());
    }, 0L, 1L);
  }

  /**
   * Applies the three euler values to the body part chosen by data.type(), one call per case.
   */
  private void setEulerAngle(ShowcaseData data, EntityArmorStand armorStand) {
    Vector3f eulerAngle = new Vector3f(data.eulerX(), data.eulerY(), data.eulerZ());

    switch (data.type()) {
      case HEAD -> armorStand.a(eulerAngle);

      case RIGHT_ARM -> armorStand.d(eulerAngle);

      case LEFT_ARM -> armorStand.c(eulerAngle);
    }
  }

  /**
   * Wraps one slot and item pair for the equipment packet, converting the Bukkit item with
   * CraftItemStack.asNMSCopy.
   */
  private List<Pair<EnumItemSlot, ItemStack>> getEquipment(ShowcaseData data) {
    return Collections.singletonList(new Pair<>(
        getSlot(data),
        CraftItemStack.asNMSCopy(data.item())
    ));
  }

  /**
   * Maps data.type() to the slot for the posed part; slot stays null when no case matches.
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
   * Every packet in this class is sent through here to the one player passed in, so other players
   * never see the preview.
   */
  private void sendPacket(Packet<?> packet, Player player) {
    ((CraftPlayer) player).getHandle().b.a(packet);
  }
}
