// Stand-in for the Slimefun plugin: items from plugins/Slimefun/items.yml (id: material), given with
// /sf give <player> <id>, each carrying its id.
package io.github.thebusybiscuit.slimefun4.implementation;

import io.github.thebusybiscuit.slimefun4.core.services.CustomItemDataService;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public final class Slimefun extends JavaPlugin {
    private static CustomItemDataService itemDataService;

    public static CustomItemDataService getItemDataService() {
        return itemDataService;
    }

    @Override
    public void onEnable() {
        itemDataService = new CustomItemDataService(this, "slimefun_item");
        // Items here are an id-to-material map in items.yml, not items registered with Slimefun.
        final YamlConfiguration items = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "items.yml"));
        ((StandInServer) getServer()).getCommandMap().register("slimefun", new Command("sf") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // Only give, player and id are taken here; Slimefun's own give also accepts an
                // optional amount.
                final Player player = args.length == 3 && args[0].equals("give") ? getServer().getPlayerExact(args[1]) : null;
                final String material = player == null ? null : items.getString(args[2]);
                if (material == null) {
                    sender.sendMessage("Usage: /sf give <player> <id of plugins/Slimefun/items.yml>");
                    return true;
                }
                final ItemStack item = new ItemStack(Material.valueOf(material.toUpperCase()));
                itemDataService.setItemData(item, args[2]);
                player.getInventory().addItem(item);
                sender.sendMessage("Gave " + player.getName() + " " + args[2]);
                return true;
            }
        });
    }
}
