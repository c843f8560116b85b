package com.milerex.itemskins.mdlib.utils;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Common {

    /**
     * @return the text with its & colour codes translated, or null for null
     */
    public static String color(String text) {
        return text == null ? null : ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> color(List<String> list) {
        return list.stream().map(Common::color).toList();
    }

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(color(message));
    }

    /**
     * Gives the item to the player; what does not fit drops at their feet.
     */
    public static void addInventoryItem(Player player, ItemStack item) {
        player.getInventory().addItem(item)
                .forEach((slot, stack) -> player.getWorld().dropItemNaturally(player.getLocation(), stack));
    }
}
