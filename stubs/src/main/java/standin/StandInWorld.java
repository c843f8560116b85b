// Stand-in server's world (CraftWorld on a real server): it only remembers the items dropped in it.
// Each version's CraftWorld extends it.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final String name;
    /** Every item dropped, in order. */
    public final List<Item> drops = new ArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        final ItemStack copy = item.clone();
        final UUID id = UUID.randomUUID();
        final Item drop = new Item() {
            @Override
            public ItemStack getItemStack() {
                return copy;
            }

            @Override
            public Location getLocation() {
                return location.clone();
            }

            @Override
            public World getWorld() {
                return StandInWorld.this;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public void setRotation(float yaw, float pitch) {
            }

            @Override
            public void sendMessage(String message) {
            }

            @Override
            public String getName() {
                return "Item";
            }

            @Override
            public boolean isOp() {
                return false;
            }

            @Override
            public boolean hasPermission(String name) {
                return false;
            }
        };
        drops.add(drop);
        System.out.println("[" + name + "] dropped " + copy + " at " + location);
        return drop;
    }
}
