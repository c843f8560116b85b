/*
 * Registers the "itemskins" command: run bare by a player it opens a SkinInventory, and four
 * admin-only subcommands give physical skins, preview a skin on a target, reload the plugin and
 * give skin removers. The constructor attaches each subcommand to the shared command field, then
 * sets aliases from config and registers it, so all subcommands must be attached before register
 * is called. The material and skin arguments suggest names from the API, and the skin suggestions
 * depend on the material typed before them.
 */
package com.milerex.itemskins.commands;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.inventory.SkinInventory;
import com.milerex.itemskins.mdlib.commandapi.CommandAPICommand;
import com.milerex.itemskins.mdlib.commandapi.arguments.ArgumentSuggestions;
import com.milerex.itemskins.mdlib.commandapi.arguments.IntegerArgument;
import com.milerex.itemskins.mdlib.commandapi.arguments.PlayerArgument;
import com.milerex.itemskins.mdlib.commandapi.arguments.StringArgument;
import com.milerex.itemskins.mdlib.utils.Common;
import com.milerex.itemskins.skins.Skin;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class MainCommand {

    private final CommandAPICommand command = new CommandAPICommand("itemskins").executes((sender, args) -> {
        // Only a player can have an inventory opened for them, so any other sender gets an error
        // message and nothing opens.
        if (!(sender instanceof Player player)) {
            Common.sendMessage(sender, "&cOnly players can open a skins gui!");
            return;
        }

        new SkinInventory(player).open(player);
    });

    public MainCommand() {
        physicalCommand();
        previewCommand();
        reloadCommand();
        removerCommand();
        // Registration comes after the aliases and all four subcommands are set, so everything is
        // part of what gets registered.
        this.command.setAliases(ConfigValue.ALIASES_ITEMSKINS.toArray(new String[0]));
        this.command.register();
    }

    private void physicalCommand() {
        this.command
                .withSubcommand(new CommandAPICommand("physical")
                        .withPermission("itemskins.admin")
                        .withArguments(new PlayerArgument("target"))
                        .withArguments(new StringArgument("material").replaceSuggestions(ArgumentSuggestions.strings(info -> HyanseItemSkins.getAPI().getListOfMaterialThatHaveSkins().toArray(String[]::new))))
                        .withArguments(new StringArgument("skin").replaceSuggestions(ArgumentSuggestions.strings(info -> {
                            // Suggestions are looked up with the raw material text already typed,
                            // before it has been checked against Material, so they follow whatever
                            // string the sender entered.
                            String material = (String) info.previousArgs().get("material");
                            return HyanseItemSkins.getAPI().getListOfSkinsNameFromMaterial(material).toArray(String[]::new);
                        })))
                        .withOptionalArguments(new IntegerArgument("amount"))
                        .executes((sender, args) -> {
                            Player target = (Player) args.get("target");
                            String materialName = (String) args.get("material");
                            String skinName = (String) args.get("skin");
                            // The amount is optional and falls back to 1; zero or a negative
                            // amount makes the loop below run no times and give nothing.
                            int amount = (Integer) args.getOrDefault("amount", 1);

                            // An unknown material name stops here with a message, before any skin
                            // lookup.
                            Material material = Material.matchMaterial(materialName);
                            if (material == null) {
                                Common.sendMessage(sender, ConfigValue.MESSAGES_MATERIAL_NOT_FOUND);
                                return;
                            }

                            // getSkin only searches that material's skin list for an exact name
                            // match, so a skin name that exists only under another material is
                            // reported as not found.
                            Skin skin = HyanseItemSkins.getAPI().getSkin(material, skinName);
                            if (skin == null) {
                                Common.sendMessage(sender, ConfigValue.MESSAGES_SKIN_NOT_FOUND);
                                return;
                            }

                            // A new physical skin item is built on each pass, so an amount of 3
                            // makes three separate createPhysicalSkin and addInventoryItem calls.
                            for (int i = 0; i < amount; i++) {
                                Common.addInventoryItem(target, HyanseItemSkins.getAPI().createPhysicalSkin(skin));
                            }

                        }));
    }

    private void previewCommand() {
        this.command
                .withSubcommand(new CommandAPICommand("preview")
                        .withPermission("itemskins.admin")
                        .withArguments(new PlayerArgument("target"))
                        .withArguments(new StringArgument("material").replaceSuggestions(ArgumentSuggestions.strings(info -> HyanseItemSkins.getAPI().getListOfMaterialThatHaveSkins().toArray(String[]::new))))
                        .withArguments(new StringArgument("skin").replaceSuggestions(ArgumentSuggestions.strings(info -> {
                            String material = (String) info.previousArgs().get("material");
                            return HyanseItemSkins.getAPI().getListOfSkinsNameFromMaterial(material).toArray(String[]::new);
                        })))
                        .executes((sender, args) -> {
                            Player target = (Player) args.get("target");
                            String materialName = (String) args.get("material");
                            String skinName = (String) args.get("skin");

                            Material material = Material.matchMaterial(materialName);
                            if (material == null) {
                                Common.sendMessage(sender, ConfigValue.MESSAGES_MATERIAL_NOT_FOUND);
                                return;
                            }

                            Skin skin = HyanseItemSkins.getAPI().getSkin(material, skinName);
                            if (skin == null) {
                                Common.sendMessage(sender, ConfigValue.MESSAGES_SKIN_NOT_FOUND);
                                return;
                            }

                            // The empty runnable means no follow-up action is supplied to
                            // showcase.
                            skin.showcase(target, () -> {
                            });

                        }));
    }

    private void reloadCommand() {
        this.command
                .withSubcommand(new CommandAPICommand("reload")
                        .withPermission("itemskins.admin")
                        .executes((sender, args) -> {

                            // The confirmation message is sent only after reloadEverything
                            // returns.
                            HyanseItemSkins.get().reloadEverything();
                            Common.sendMessage(sender, ConfigValue.MESSAGES_RELOAD);

                        }));
    }

    private void removerCommand() {
        this.command
                .withSubcommand(new CommandAPICommand("remover")
                        .withPermission("itemskins.admin")
                        .withArguments(new PlayerArgument("target"))
                        .withOptionalArguments(new IntegerArgument("amount"))
                        .executes((sender, args) -> {
                            Player target = (Player) args.get("target");
                            // The amount works as in the physical subcommand: it defaults to 1,
                            // and zero or less gives nothing.
                            int amount = (Integer) args.getOrDefault("amount", 1);

                            for (int i = 0; i < amount; i++) {
                                // createSkinRemover reads the skin-remover item from config.yml on
                                // every call, so each loop pass builds a fresh item from the
                                // current config.
                                Common.addInventoryItem(target, HyanseItemSkins.getAPI().createSkinRemover());
                            }

                        }));
    }

}
