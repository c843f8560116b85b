// Stand-in server's world (CraftWorld on a real server): it prints the items dropped in it.
// Each version's CraftWorld extends it.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final String name;

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        System.out.println("[drop at " + name + " " + location + "] " + item);
        return new Item() {
        };
    }
}
