/*
 * Holds one configured GUI item: its type, slots, stack and commands.
 */
package com.milerex.itemskins.inventory.helpers.items;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public record GUIItem(String type, List<Integer> slots, ItemStack item, List<String> commands) {}
