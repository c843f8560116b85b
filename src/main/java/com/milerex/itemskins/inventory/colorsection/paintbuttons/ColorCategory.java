/*
 * Pairs one paint category's button (name, base colour, slot, display item) with the list of
 * colour items shown when that button is clicked.
 */
package com.milerex.itemskins.inventory.colorsection.paintbuttons;

import com.milerex.itemskins.inventory.colorsection.ColorUtils;
import com.milerex.itemskins.inventory.colorsection.ConfigColor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.inventory.ItemStack;

public class ColorCategory {

    /**
     * Items built once by addColor; callers only ever get copies of this list.
     */
    private final List<ItemStack> colors = new ArrayList<>();
    private final String name;
    private final Color color;
    private final int slot;
    private final ItemStack itemStack;
    public ColorCategory(String name, Color color, int slot, ItemStack itemStack) {
        this.name = name;
        this.color = color;
        this.slot = slot;
        this.itemStack = itemStack;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public List<ItemStack> getColorList(){
        // Returns a new list each call, so ColorInventory can rotate its copy without changing
        // this category's stored order.
        return new ArrayList<>(colors);
    }

    public void addColor(Color color) {
        // Each colour becomes a paint-button item with the configured model data and the name &7.
        this.colors.add(ColorUtils.createItem(color,ConfigColor.PAINT_BUTTON_MODEL_DATA,"&7"));
    }

    public void addColor(int r, int g, int b){
        addColor(Color.fromRGB(r, g, b));
    }

    public void addColor(List<Color> colors) {
        colors.forEach(this::addColor);
    }
}
