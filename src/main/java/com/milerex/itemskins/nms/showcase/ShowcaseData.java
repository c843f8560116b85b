/*
 * Immutable bundle of everything a skin preview needs: the viewer, the item to show, its pose,
 * duration, rotation speed, Euler angles and the owning plugin.
 */
package com.milerex.itemskins.nms.showcase;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public record ShowcaseData(Player player,
                           ItemStack item,
                           ShowcaseType type,
                           int duration,
                           double rotationSpeed,
                           float eulerX,
                           float eulerY,
                           float eulerZ,
                           JavaPlugin plugin) {

}
