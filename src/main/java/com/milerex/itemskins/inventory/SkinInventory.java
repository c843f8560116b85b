package com.milerex.itemskins.inventory;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.inventory.colorsection.ColorInventory;
import com.milerex.itemskins.inventory.helpers.Pagination;
import com.milerex.itemskins.inventory.helpers.items.ItemsLoader;
import com.milerex.itemskins.mdlib.gui.SimpleInventory;
import com.milerex.itemskins.mdlib.utils.Common;
import com.milerex.itemskins.mdlib.utils.Config;
import com.milerex.itemskins.mdlib.utils.Executor;
import com.milerex.itemskins.mdlib.utils.ItemBuilder;
import com.milerex.itemskins.mdlib.utils.Placeholder;
import com.milerex.itemskins.skins.Skin;
import com.milerex.itemskins.utils.Utils;

import io.github.thebusybiscuit.slimefun4.implementation.Slimefun;

import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Main inventory to choose and apply a skin for an item
 */
public class SkinInventory extends SimpleInventory {

    private final Player player;
    private final ItemSkinsAPI api;
    /**
     * Null until the player picks an item; the indicator and clear-skin handlers check for null.
     */
    private ItemStack stack;
    private FilterType filterType = FilterType.SHOW_ALL;
    /**
     * Created lazily on the first selection and kept while the same material stays selected, so
     * the current page survives redraws.
     */
    private Pagination pagination;

    public SkinInventory(Player player) {
        super(ConfigValue.GUI_SIZE, Common.color(ConfigValue.GUI_TITLE));
        this.player = player;
        this.api = HyanseItemSkins.getAPI();
        addClickHandler(this::chooseItemHandler);
        setAllItems();
    }

    /**
     * When the player clicks an item in their own inventory that has skins available,
     * show all skins for it, unless the item is blacklisted.
     *
     * @param event the click event
     */
    private void chooseItemHandler(InventoryClickEvent event) {
        final Inventory inventory = event.getClickedInventory();
        // Only clicks in the player's own inventory select an item. Clicks in the GUI go to the
        // per-slot handlers.
        if (!(inventory instanceof PlayerInventory)) return;

        final ItemStack current = event.getCurrentItem();
        // Ignores empty slots, physical skins, skin removers and materials that have no skins.
        if (current == null || current.getType() == Material.AIR
                || api.isPhysicalSkin(current)
                || api.isSkinRemover(current)
                || api.getSkins(current.getType()).isEmpty()) return;

        if (shouldContinue(current)) this.showAllSkins(current);
        else Common.sendMessage(player, ConfigValue.MESSAGES_ITEM_BLACKLISTED);
    }

    /**
     * Show all skins available for an item
     *
     * @param stack the current item
     */
    private void showAllSkins(ItemStack stack) {
        this.stack = stack;

        // Rebuilt only when the material changes; otherwise currentPage is kept.
        if (pagination == null || pagination.material() != stack.getType()) {
            pagination = new Pagination(stack.getType(), filteredSkins());
        }

        // Clears every skin slot first, so a shorter page does not leave skins from the previous
        // page behind.
        setItems(ConfigValue.GUI_SKIN_SLOTS, new ItemStack(Material.AIR));
        setAllItems();
        // Each button returns early when there is no page in that direction, leaving that slot as
        // setAllItems drew it.
        nextButton();
        previousButton();

        placeSkins(pagination.getItems(pagination.currentPage));
    }

    /**
     * @return list of filtered skins
     */
    private List<Skin> filteredSkins() {
        final List<Skin> skins = api.getSkins(stack.getType());
        if (filterType == FilterType.SHOW_OWNED)
            skins.removeIf(skin -> !player.hasPermission(skin.permission()));
        return skins;
    }

    /**
     * Place the given skins in the configured skin slots.
     * <p>
     * On left click, if the player has the skin permission:
     * if the item stack holds a single item, the skin is applied (a color is chosen first
     * for a dyeable item), otherwise a stackableSkinTries message is sent to the player.
     * <p>
     * On right click, the skin is previewed if previews are enabled.
     *
     * @param skins The list of skins to show
     */
    private void placeSkins(List<Skin> skins) {
        for (int i = 0; i < skins.size(); i++) {
            // The i-th skin goes into the i-th configured slot. A page must not hold more skins
            // than GUI_SKIN_SLOTS has entries, or get(i) throws IndexOutOfBoundsException.
            final int slot = ConfigValue.GUI_SKIN_SLOTS.get(i);
            final Skin skin = skins.get(i);

            setItem(slot, skin.getItemStack(player), event -> {
                switch (event.getClick()) {
                    case LEFT -> {
                        // Without the skin permission the click is ignored and no message is sent.
                        if (!player.hasPermission(skin.permission())) return;
                        // Skins apply only to a stack of exactly one item.
                        if (stack.getAmount() != 1) {
                            Common.sendMessage(player, ConfigValue.MESSAGES_STACKABLE_SKIN_TRIES);
                            return;
                        }

                        // allow player to choose a color for a dyeable item
                        if (skin.colorable() && stack.getItemMeta() instanceof LeatherArmorMeta) {
                            // The second callback reopens this inventory through Executor.sync.
                            new ColorInventory(
                                    api.getPlugin(),
                                    stack,
                                    color -> api.applySkin(stack, skin, color),
                                    () -> Executor.sync(() -> open(player))
                            ).open(player);
                        } else api.applySkin(stack, skin);
                    }
                    case RIGHT -> {
                        if (!ConfigValue.PREVIEW_ENABLED) {
                            Common.sendMessage(player, ConfigValue.MESSAGES_PREVIEW_DISABLED);
                            return;
                        }
                        // The GUI is closed for the showcase; the callback reopens it afterwards.
                        player.closeInventory();
                        skin.showcase(player, () -> this.open(player));
                    }
                }
            });
        }
    }

    private void setAllItems() {
        ItemsLoader.getItems().forEach(item -> {
            // Types are matched case-insensitively. Any unrecognized type runs its commands as the
            // console, with {player} replaced by the viewer's name.
            switch (item.type().toLowerCase()) {
                case "indicator" -> setItems(item.slots(), stack == null ? noIndicatorItem() : indicatorItem());
                case "clear_skin" -> setItems(item.slots(), item.item(), event -> {
                    if (stack != null) api.clearSkin(stack);
                });
                case "filter" -> setItems(item.slots(), filterItem(), event -> {
                    // Flips the filter, drops the pagination so that the skins are filtered again,
                    // redraws the filter item, then redraws the skins if an item is selected.
                    filterType = FilterType.getOppositeType(filterType);
                    pagination = null;
                    setAllItems();
                    if (stack != null) showAllSkins(stack);
                });
                default -> setItems(item.slots(), item.item(), event -> {
                    for (String command : item.commands())
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("{player}", player.getName()));
                });
            }
        });
    }

    private void nextButton() {
        if (!pagination.nextPage()) return;
        final FileConfiguration config = Config.getFileConfiguration("gui.yml");

        final ItemStack item = new ItemBuilder(Utils.createItem(config, "next-button"))
                .placeholder(new Placeholder()
                        .add("{currentPage}", pagination.currentPage)
                        .add("{totalPage}", pagination.totalPage)
                ).build();
        setItems(config.getIntegerList("next-button.slots"), item, event -> {
            // Advances the page, then redraws the whole view for the same stack.
            pagination.currentPage++;
            showAllSkins(stack);
        });
    }

    private void previousButton() {
        if (!pagination.previousPage()) return;
        final FileConfiguration config = Config.getFileConfiguration("gui.yml");

        final ItemStack item = new ItemBuilder(Utils.createItem(config, "previous-button"))
                .placeholder(new Placeholder()
                        .add("{currentPage}", pagination.currentPage)
                        .add("{totalPage}", pagination.totalPage)
                ).build();
        setItems(config.getIntegerList("previous-button.slots"), item, event -> {
            pagination.currentPage--;
            showAllSkins(stack);
        });
    }

    /**
     * @return the indicator item shown when no item is selected
     */
    private ItemStack noIndicatorItem() {
        return Utils.createItem(Config.getFileConfiguration("gui.yml"), "indicator-item.no-item-selected");
    }

    /**
     * @return the indicator item for the selected item
     */
    private ItemStack indicatorItem() {
        final FileConfiguration config = Config.getFileConfiguration("gui.yml");
        final ItemBuilder builder = new ItemBuilder(stack.getType())
                .name(config.getString("indicator-item.item-selected.display-name"))
                .lore(config.getStringList("indicator-item.item-selected.lore"))
                .flags(ItemFlag.values());

        // Page placeholders are filled only once pagination exists, which happens after the first
        // item is chosen.
        if (pagination != null)
            builder.placeholder(new Placeholder()
                    .add("{currentPage}", pagination.currentPage)
                    .add("{totalPage}", pagination.totalPage)
            );
        List<Skin> skins = api.getSkins(stack.getType());
        // Example: with 5 skins for the material and permission for 2, {amount} is 5 and {owned}
        // is 2.
        if (skins != null)
            builder.placeholder(new Placeholder()
                    .add("{amount}", skins.size())
                    .add("{owned}", skins
                            .stream()
                            .filter(skin -> player.hasPermission(skin.permission()))
                            .toList()
                            .size())
            );

        // All item flags are set above, so the enchantment is hidden and shows only as glow.
        if (config.getBoolean("indicator-item.item-selected.glowing"))
            builder.enchant(Enchantment.DURABILITY);
        return builder.build();
    }

    /**
     * @return the filter item for the current filter type
     */
    private ItemStack filterItem() {
        return filterType == FilterType.SHOW_ALL ?
                Utils.createItem(Config.getFileConfiguration("gui.yml"), "filter-item.show-all-skins") :
                Utils.createItem(Config.getFileConfiguration("gui.yml"), "filter-item.show-owned-skins");
    }

    /**
     * Check if the item has any slimefun ID before
     * If the item has id, we check if its blacklisted using
     * the slimefun item id getting from the config.
     *
     * @param item the item to check
     * @return true if item is not blacklisted, false otherwise
     */
    private boolean shouldContinue(ItemStack item) {
        // When SLIMEFUN is false, Slimefun is never called and every item passes.
        if (!HyanseItemSkins.SLIMEFUN) return true;
        final Optional<String> optional = Slimefun.getItemDataService().getItemData(item);
        if (optional.isEmpty()) return true;
        // The item id is lowercased before the lookup, and contains is case-sensitive, so
        // blacklist entries match only when written in lowercase.
        return !ConfigValue.BLACKLISTED_SLIMEFUN.contains(optional.get().toLowerCase());
    }

    /**
     * The type of filter (SHOW_ALL, SHOW_OWNED)
     * SHOW_ALL is to show all skins.
     * SHOW_OWNED is to show all skins that the player has permission to use
     */
    public enum FilterType {
        SHOW_ALL,
        SHOW_OWNED;

        /**
         * SHOW_ALL maps to SHOW_OWNED and SHOW_OWNED maps to SHOW_ALL.
         */
        public static FilterType getOppositeType(FilterType type) {
            return type == SHOW_ALL ? SHOW_OWNED : SHOW_ALL;
        }
    }
}
