// Stand-in for the Bukkit API's InventoryClickEvent: a click in the open view's top or bottom inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final Inventory clicked;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, ClickType click) {
        super(view);
        this.clicked = clicked;
        this.slot = slot;
        this.click = click;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    /**
     * The live stack in the clicked slot.
     */
    public ItemStack getCurrentItem() {
        return clicked == null ? null : clicked.getItem(slot);
    }

    /**
     * The live stack on the cursor.
     */
    public ItemStack getCursor() {
        return getWhoClicked().getItemOnCursor();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
