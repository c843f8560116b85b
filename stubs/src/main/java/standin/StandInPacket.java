// Stand-in server's packet (the server internals' Packet): what a client reads of it; and the item stack
// packets carry. Each version's Packet extends it.
package standin;

import com.mojang.datafixers.util.Pair;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class StandInPacket {
    /** What a client reads of it: "spawn", "metadata", "equipment", "teleport" or "destroy" first. */
    public final String text;

    protected StandInPacket(String text) {
        this.text = text;
    }

    protected static String equipment(int id, List<? extends Pair<?, ?>> slots) {
        return "equipment #" + id + ": " + slots.stream().map(slot -> slot.getFirst() + " " + slot.getSecond())
                .collect(Collectors.joining(", "));
    }

    protected static String destroy(int... ids) {
        return "destroy " + Arrays.stream(ids).mapToObj(id -> "#" + id).collect(Collectors.joining(", "));
    }

    @Override
    public String toString() {
        return text;
    }

    /** The server's item stack as CraftItemStack.asNMSCopy makes it: type, amount and custom model data. */
    public static class Item {
        public final Material type;
        public final int amount;
        public final Integer customModelData;

        protected Item(org.bukkit.inventory.ItemStack stack) {
            final ItemMeta meta = stack.getItemMeta();
            type = stack.getType();
            amount = stack.getAmount();
            customModelData = meta != null && meta.hasCustomModelData() ? meta.getCustomModelData() : null;
        }

        @Override
        public String toString() {
            return type + " x" + amount + (customModelData == null ? "" : " model=" + customModelData);
        }
    }
}
