package com.milerex.itemskins.mdlib.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A GUI whose clicks are cancelled; each click runs the clicked slot's handler, then every click
 * handler.
 */
public class SimpleInventory implements InventoryHolder {

    private final Inventory inventory;
    private final Map<Integer, Consumer<InventoryClickEvent>> slotHandlers = new HashMap<>();
    private final List<Consumer<InventoryClickEvent>> clickHandlers = new ArrayList<>();
    private final List<Consumer<InventoryCloseEvent>> closeHandlers = new ArrayList<>();

    public SimpleInventory(int size, String title) {
        this.inventory = Bukkit.createInventory(this, size, title);
    }

    public void setItem(int slot, ItemStack item) {
        setItem(slot, item, null);
    }

    /**
     * Puts the item in the slot with its handler; a null item clears the slot, a null handler leaves
     * it without one.
     */
    public void setItem(int slot, ItemStack item, Consumer<InventoryClickEvent> handler) {
        inventory.setItem(slot, item);
        if (item == null || handler == null) slotHandlers.remove(slot);
        else slotHandlers.put(slot, handler);
    }

    public void setItems(List<Integer> slots, ItemStack item) {
        setItems(slots, item, null);
    }

    public void setItems(List<Integer> slots, ItemStack item, Consumer<InventoryClickEvent> handler) {
        for (int slot : slots) setItem(slot, item, handler);
    }

    /**
     * Runs for every click while the GUI is open, clicks in the player's own inventory included.
     */
    public void addClickHandler(Consumer<InventoryClickEvent> handler) {
        clickHandlers.add(handler);
    }

    public void addCloseHandler(Consumer<InventoryCloseEvent> handler) {
        closeHandlers.add(handler);
    }

    public void open(Player player) {
        player.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    void click(InventoryClickEvent event) {
        event.setCancelled(true);
        if (event.getClickedInventory() == inventory) {
            final Consumer<InventoryClickEvent> handler = slotHandlers.get(event.getSlot());
            if (handler != null) handler.accept(event);
        }
        for (Consumer<InventoryClickEvent> handler : clickHandlers) handler.accept(event);
    }

    void close(InventoryCloseEvent event) {
        for (Consumer<InventoryCloseEvent> handler : closeHandlers) handler.accept(event);
    }
}
