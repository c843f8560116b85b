// Stand-in server's inventory (CraftInventory on a real server): getters give the live stack in a slot,
// setters and addItem store copies.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements org.bukkit.inventory.Inventory {
    private final ItemStack[] slots;
    private final String title;
    private final InventoryHolder holder;
    private final InventoryType type;
    /** addItem fills slots below this one. */
    private final int storage;

    StandInInventory(int size, String title, InventoryHolder holder) {
        this(size, title, holder, InventoryType.CHEST, size);
    }

    private StandInInventory(int size, String title, InventoryHolder holder, InventoryType type, int storage) {
        this.slots = new ItemStack[size];
        this.title = title;
        this.holder = holder;
        this.type = type;
        this.storage = storage;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        final HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // A null item throws NullPointerException at clone in this stub, where CraftInventory
            // rejects it first with IllegalArgumentException.
            final ItemStack left = items[i].clone();
            for (int slot = 0; slot < storage && left.getAmount() > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(left)) move(left, slots[slot]);
            }
            for (int slot = 0; slot < storage && left.getAmount() > 0; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = left.clone();
                    slots[slot].setAmount(0);
                    move(left, slots[slot]);
                }
            }
            if (left.getAmount() > 0) leftover.put(i, left);
        }
        return leftover;
    }

    private static void move(ItemStack from, ItemStack to) {
        // Caps only by the item's own stack size, where CraftInventory also caps by the
        // inventory's maximum stack size, 64 unless set lower.
        final int moved = Math.min(from.getAmount(), to.getMaxStackSize() - to.getAmount());
        to.setAmount(to.getAmount() + moved);
        from.setAmount(from.getAmount() - moved);
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    /** A player's own inventory: 41 slots, addItem fills 0-35, the held slot is 0. */
    static class Player extends StandInInventory implements PlayerInventory {
        Player(HumanEntity owner) {
            super(41, "Inventory", owner, InventoryType.PLAYER, 36);
        }

        @Override
        public int getHeldItemSlot() {
            // Always slot 0 in this stub, where Bukkit's PlayerInventory gives the selected hotbar
            // slot, 0 to 8.
            return 0;
        }
    }

    /** The crafting grid at the top of a player's own view, when no other inventory is open. */
    static StandInInventory crafting(HumanEntity owner) {
        return new StandInInventory(5, "Crafting", owner, InventoryType.CRAFTING, 0);
    }
}
