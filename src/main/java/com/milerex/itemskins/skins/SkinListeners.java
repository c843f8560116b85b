/*
 * Turns inventory clicks and right-clicks into skin actions for physical skin items and skin
 * removers, and strips skins from items whose holder lacks the permission. physicalSkin handles
 * dropping a physical skin or remover from the cursor onto an item in the player's own inventory,
 * consuming one from the cursor; leather items on colourable skins detour through a ColorInventory
 * before the skin is applied. physicalPreview plays a skin's showcase when its physical item is
 * right-clicked. The two MONITOR handlers run after the rest and share clearSkinNoPermission,
 * which obeys two config switches and spares items tagged with FROM_PHYSICAL_SKIN.
 */
package com.milerex.itemskins.skins;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.inventory.colorsection.ColorInventory;
import com.milerex.itemskins.mdlib.utils.Common;
import com.milerex.itemskins.mdlib.utils.ItemBuilder;
import com.milerex.itemskins.skins.utilities.SkinKey;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.persistence.PersistentDataType;

public class SkinListeners implements Listener {

    /**
     * Fetched once when the listener is built, so the plugin's API must already be available at
     * that point.
     */
    private final ItemSkinsAPI api = HyanseItemSkins.getAPI();

    @EventHandler
    public void physicalSkin(final InventoryClickEvent event) {
        if (event.getClickedInventory() == null) return;

        // Only clicks on the player's own inventory count, not chests or other open containers.
        if (event.getClickedInventory().getType() != InventoryType.PLAYER) return;

        final Player player = (Player) event.getWhoClicked();

        ItemStack toBeSkinned = event.getCurrentItem();
        ItemStack cursor = event.getCursor();

        final int slot = event.getSlot();

        if (toBeSkinned == null || toBeSkinned.getType() == Material.AIR) return;
        if (cursor == null || cursor.getType() == Material.AIR) return;

        // Snapshot taken before the cursor is cleared or shrunk, so the colour-picker callbacks
        // can still hand back the right number of physical skins.
        final ItemStack cursorClone = cursor.clone();

        // In creative mode both item kinds are refused outright and the click is cancelled.
        if (player.getGameMode() == GameMode.CREATIVE && (api.isPhysicalSkin(cursor) || api.isSkinRemover(cursor))) {
            Common.sendMessage(event.getWhoClicked(),
                    "&cPlease do not use this feature in creative! It's disabled because of a reason.");
            event.setCancelled(true);
            return;
        }

        if (api.isPhysicalSkin(cursor)) {
            // Dropping one physical skin or remover onto another is left to vanilla handling.
            if (api.isPhysicalSkin(toBeSkinned) || api.isSkinRemover(toBeSkinned)) return;

            /* Do not add a skin on an item that is already skinned */
            if (api.hasSkin(toBeSkinned)) {
                Common.sendMessage(player, ConfigValue.MESSAGES_ITEM_HAS_SKIN);
                return;
            }

            Skin skin = api.getSkinFromPhysicalSkin(cursor);
            if (skin == null) return;
            // With no extra entries the skin's own material must match; otherwise the match is
            // settled by the check below.
            if (skin.additional().size() == 0 && skin.material() != toBeSkinned.getType()) return;

            // Only single items can be skinned; a stack of, say, 4 swords gets a message and the
            // click goes through uncancelled.
            if (toBeSkinned.getAmount() != 1) {
                Common.sendMessage(player, ConfigValue.MESSAGES_STACKABLE_SKIN_TRIES);
                return;
            }

            // Check if the player has the correct permission to add the skin, if needed.
            if (ConfigValue.PHYSICAL_REQUIRE_PERMISSION && !player.hasPermission(skin.permission())) {
                Common.sendMessage(player, ConfigValue.MESSAGES_NO_PERMISSION);
                return;
            }

            // Cancelled before any change so the vanilla click does not swap the cursor with the
            // target item.
            event.setCancelled(true);

            // The skin's own material, or one its list names in any case, takes it; if nothing
            // matches, the click stays cancelled and nothing changes.
            if (skin.material() == toBeSkinned.getType()
                    || skin.additional().stream().anyMatch(toBeSkinned.getType().name()::equalsIgnoreCase)) {
                // Leather items on a colourable skin wait for a colour choice: the whole cursor
                // stack is taken now and the target is left in place until a colour is picked.
                if (skin.colorable() && toBeSkinned.getItemMeta() instanceof LeatherArmorMeta) {
                    // Effectively final copy for the lambda, since toBeSkinned is reassigned
                    // further down.
                    final ItemStack item = toBeSkinned;
                    player.setItemOnCursor(null);
                    new ColorInventory(api.getPlugin(), toBeSkinned,
                            (color) -> {
                                final var itemStack = new ItemBuilder(item)
                                        .pdc(SkinKey.FROM_PHYSICAL_SKIN, "true")
                                        .build();
                                api.applySkin(itemStack, skin, color);
                                // Writes the skinned copy back into the clicked slot captured
                                // before the picker opened.
                                player.getInventory().setItem(slot, itemStack);
                                player.closeInventory();

                                // Example: with 3 physical skins on the cursor, picking a colour
                                // spends one and returns the other 2 to the inventory.
                                if (cursorClone.getAmount() > 1) {
                                    cursorClone.setAmount(cursorClone.getAmount() - 1);
                                    // addItem returns whatever did not fit, and each leftover
                                    // stack is dropped at the player's feet.
                                    player.getInventory().addItem(cursorClone)
                                            .forEach((integer, stack) -> player.getWorld().dropItemNaturally(player.getLocation(), stack));
                                }

                            },
                            () -> player.getInventory().addItem(cursorClone)
                                    .forEach((integer, stack) -> player.getWorld().dropItemNaturally(player.getLocation(), stack))
                    ).open(player);
                    return;
                }

                // Spends exactly one physical skin from the cursor stack.
                if (cursor.getAmount() > 1) {
                    cursor.setAmount(cursor.getAmount() - 1);
                } else {
                    player.setItemOnCursor(null);
                }

                // The FROM_PHYSICAL_SKIN marker lets clearSkinNoPermission keep this skin when
                // REMOVE_SKIN_EXCEPT_PHYSICAL_SKIN is on.
                toBeSkinned = new ItemBuilder(toBeSkinned).pdc(SkinKey.FROM_PHYSICAL_SKIN, "true").build();
                api.applySkin(toBeSkinned, skin);
            }
        } else if (api.isSkinRemover(cursor)) {
            if (api.isPhysicalSkin(toBeSkinned) || api.isSkinRemover(toBeSkinned)) return;

            // An unskinned target cancels the click so the remover is not swapped into the slot.
            if (!api.hasSkin(toBeSkinned)) {
                event.setCancelled(true);
                Common.sendMessage(player, ConfigValue.MESSAGES_ITEM_NO_SKIN);
                return;
            }

            Skin skin = api.getSkinFromItem(toBeSkinned);
            if (skin == null) return;

            if (toBeSkinned.getAmount() != 1) {
                Common.sendMessage(player, ConfigValue.MESSAGES_STACKABLE_SKIN_TRIES);
                return;
            }

            // One remover is spent per use, even from a larger stack.
            if (cursor.getAmount() > 1) {
                cursor.setAmount(cursor.getAmount() - 1);
            } else {
                player.setItemOnCursor(null);
            }

            event.setCancelled(true);

            // The physical skin is built from the Skin read before clearing, so the player gets
            // back the skin that was on the item.
            final ItemStack physicalSkin = api.createPhysicalSkin(skin);
            api.clearSkin(toBeSkinned);
            Common.addInventoryItem(player, physicalSkin);
        }
    }

    @EventHandler
    public void physicalPreview(final PlayerInteractEvent event) {
        // Only right-clicks, on a block or in the air, trigger a preview.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.RIGHT_CLICK_AIR) return;

        final Player player = event.getPlayer();
        final ItemStack item = event.getItem();
        if (item == null || !api.isPhysicalSkin(item)) return;

        Skin skin = api.getSkinFromPhysicalSkin(item);
        if (skin == null) return;

        if (!ConfigValue.PREVIEW_ENABLED) {
            Common.sendMessage(player, ConfigValue.MESSAGES_PREVIEW_DISABLED);
        } else {
            // Nothing needs to happen when the preview ends, so the finish callback is empty.
            skin.showcase(player, () -> {
            });
        }
    }

    /**
     * MONITOR priority runs this after the other click handlers, and because ignoreCancelled is
     * false it also runs on clicks they cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void removeSkinOnInventoryClick(final InventoryClickEvent event) {
        final var inventory = event.getClickedInventory();
        final var stack = event.getCurrentItem();
        // Only non-empty slots in the player's own inventory are checked.
        if (inventory == null || inventory.getType() != InventoryType.PLAYER || stack == null || stack.getType() == Material.AIR)
            return;

        final Player player = (Player) event.getWhoClicked();
        if (ConfigValue.REMOVE_SKIN_NO_PERMISSION) {
            clearSkinNoPermission(player, stack);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void removeSkinOnInteract(final PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        final var stack = event.getItem();
        // The item must carry a skin before the config switch is consulted.
        if (stack == null || stack.getItemMeta() == null || !api.hasSkin(stack)) return;
        if (ConfigValue.REMOVE_SKIN_NO_PERMISSION) {
            clearSkinNoPermission(player, stack);
        }
    }

    /*
       Removes the skin from the item if the player lacks its permission,
       optionally keeping skins that were applied from a physical skin.
     */
    private void clearSkinNoPermission(final Player player, final ItemStack stack) {
        if (!api.hasSkin(stack)) return;

        final Skin skin = api.getSkinFromItem(stack);
        if (skin == null) return;
        if (!player.hasPermission(skin.permission())) {
            // With REMOVE_SKIN_EXCEPT_PHYSICAL_SKIN on, any item carrying the FROM_PHYSICAL_SKIN
            // string marker keeps its skin whatever the permission.
            if (ConfigValue.REMOVE_SKIN_EXCEPT_PHYSICAL_SKIN && stack.getItemMeta() != null) {
                final var container = stack.getItemMeta().getPersistentDataContainer();
                if (container.has(SkinKey.FROM_PHYSICAL_SKIN, PersistentDataType.STRING)) return;
            }
            api.clearSkin(stack);
        }
    }
}
