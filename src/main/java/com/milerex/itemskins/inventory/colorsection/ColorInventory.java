/*
 * Shows a chest GUI for dyeing an item. A preview of the item sits in a fixed slot, one button per
 * paint category fills the colour slots, and next and previous buttons appear only when a category
 * has more colours than there are slots. Clicking a colour builds a recoloured copy in the result
 * slot. Clicking that result reports the colour through the success callback, while closing the
 * GUI any other way runs the failure callback.
 */
package com.milerex.itemskins.inventory.colorsection;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.inventory.colorsection.paintbuttons.PaintManager;
import com.milerex.itemskins.mdlib.gui.SimpleInventory;
import com.milerex.itemskins.mdlib.utils.Common;
import com.milerex.itemskins.mdlib.utils.ItemBuilder;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Consumer;

public class ColorInventory extends SimpleInventory {

    /**
     * Working copy of the chosen category's colours, in display order; the next and previous
     * buttons rotate it in place, and it stays null until a category is clicked.
     */
    private List<ItemStack> colors;
    private final PaintManager paintManager;
    /**
     * stack is the item being dyed; clone is a snapshot taken at construction and is read only for
     * its custom model data.
     */
    private final ItemStack stack,clone;
    private final Consumer<Color> success;
    private final Runnable failed;
    /**
     * Stays true until the result item is clicked, so the close handler can tell a confirmed pick
     * from an abandoned one.
     */
    private boolean shouldCancel = true;


    public ColorInventory(HyanseItemSkins plugin, ItemStack stack, Consumer<Color> success, Runnable failed) {
        super(ConfigColor.GUI_SIZE, Common.color(ConfigColor.GUI_TITLE));
        this.paintManager = plugin.getPaintManager();
        this.stack = stack;
        // The preview below gets its own clone, so the GUI never places the caller's stack object
        // itself.
        this.clone=stack.clone();
        this.success = success;
        this.failed = failed;
        // add preview
        setItem(ConfigColor.PREVIEW_SLOT, stack.clone());

        // place color items
        placeColor();
        addCloseHandler(event -> {
            // Runs on every close unless the result was clicked first.
            if (shouldCancel) failed.run();
        });
    }

    private void placeColor() {
        paintManager.getCategories().forEach(colorCategory -> {
            // Each click replaces the working list with a fresh copy from the category and redraws
            // it. Both arrows are cleared first, so switching from a long category to a short one
            // removes stale buttons.
            setItem(colorCategory.getSlot(), colorCategory.getItemStack(),event-> {
                this.colors = colorCategory.getColorList();
                updateColor();
                setItem(ConfigColor.PREVIOUS_SLOT, null);
                setItem(ConfigColor.NEXT_SLOT, null);
                // With 3 colour slots, a 5-colour category gets arrows and a 3-colour one does
                // not.
                if (this.colors.size() > ConfigColor.COLORS_SLOT.size()) {
                    placeNextColorButton();
                    placePreviousColorButton();
                }
            });
        });
    }

    private void placeNextColorButton() {
        if (this.colors == null) return;
        ItemStack next = new ItemBuilder(XMaterial.matchXMaterial(ConfigColor.NEXT_MATERIAL).get().parseItem())
                .customModelData(ConfigColor.NEXT_CUSTOM_MODEL_DATA)
                .name(ConfigColor.NEXT_NAME)
                .lore(ConfigColor.NEXT_LORE)
                .build();
        setItem(ConfigColor.NEXT_SLOT, next, (event) -> {
            // Rotates left by one: with 3 slots showing A,B,C of [A,B,C,D], the list becomes
            // [B,C,D,A] and the slots then show B,C,D.
            ItemStack first = colors.remove(0);
            colors.add(first);
            updateColor();
        });
    }

    private void placePreviousColorButton() {
        if (this.colors == null) return;
        ItemStack previous = new ItemBuilder(XMaterial.matchXMaterial(ConfigColor.PREVIOUS_MATERIAL).get().parseItem())
                .customModelData(ConfigColor.PREVIOUS_CUSTOM_MODEL_DATA)
                .name(ConfigColor.PREVIOUS_NAME)
                .lore(ConfigColor.PREVIOUS_LORE)
                .build();
        setItem(ConfigColor.PREVIOUS_SLOT, previous, (event) -> {
            // Rotates right by one: [A,B,C,D] becomes [D,A,B,C], so D now shows in the first slot.
            ItemStack latest = colors.remove(colors.size() - 1);
            colors.add(0, latest);
            updateColor();
        });
    }

    // fill the color slots with the current colors, in order, after clearing them all
    private void updateColor() {
        setItems(ConfigColor.COLORS_SLOT, null);
        int index = 0;
        for (ItemStack stack : colors) {
            int slot = ConfigColor.COLORS_SLOT.get(index);
            // Each button holds its own item, and its click previews the leather colour read from
            // that item.
            setItem(slot, stack, event -> setPreview(ColorUtils.getColor(stack)));
            index++;
            // Colours beyond the number of configured slots are not drawn; the arrows bring them
            // into view.
            if (index == ConfigColor.COLORS_SLOT.size()) break;
        }
    }

    private void setPreview(Color color) {
        int customModelData=0;
        // Keeps the item's original custom model data on the result, or uses 0 when it has none.
        if (clone.getItemMeta().hasCustomModelData()){
            customModelData = clone.getItemMeta().getCustomModelData();
        }
        setItem(ConfigColor.RESULT_SLOT, ColorUtils.createItem(stack.clone(), color, customModelData), event -> {
            // Cleared before the callback runs, so a close triggered from inside success does not
            // also run failed.
            shouldCancel = false;
            success.accept(color);
        });
    }
}
