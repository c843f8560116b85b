// Stand-in server's player (CraftPlayer on a real server): permissions, game mode, inventory, cursor and the
// open view; what it is sent is recorded and printed with its name. Each version's CraftPlayer extends it.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class StandInPlayer implements Player {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final StandInInventory.Player inventory = new StandInInventory.Player(this);
    private final InventoryView ownView = new View(StandInInventory.crafting(this));
    private final Location location = new Location(Bukkit.getServer() instanceof StandInServer s ? s.getWorld() : null,
            0, 64, 0, -90, 0);
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack cursor = new ItemStack(Material.AIR);
    private InventoryView view;
    /** All the player was sent (messages, GUIs opened and closed, packets), in order. */
    public final List<String> received = new ArrayList<>();

    protected StandInPlayer(String name) {
        this.name = name;
    }

    /**
     * Records what the player is sent and prints it with the player's name.
     */
    public void sent(String what) {
        received.add(what);
        System.out.println("[to " + name + "] " + what);
    }

    @Override
    public void sendMessage(String message) {
        sent(message);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Grants one permission node. */
    public void grant(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        // An op passes every node here and anyone else only the nodes given by grant, while Bukkit
        // also applies each registered permission's default, so some nodes pass for everyone and
        // some fail even for ops.
        return op || permissions.contains(node);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Location getEyeLocation() {
        // The eye sits a fixed 1.62 blocks above the feet here, while on a server the eye height
        // follows the pose and is lower when sneaking.
        return location.clone().add(new org.bukkit.util.Vector(0, 1.62, 0));
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? new ItemStack(Material.AIR) : item.clone();
    }

    @Override
    public InventoryView getOpenInventory() {
        return view == null ? ownView : view;
    }

    /**
     * Closes what is open (with its close event), then opens the inventory.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is called here, so the view always opens, while CraftBukkit calls
        // that event and returns null when a listener cancels it.
        closeInventory();
        view = new View(inventory);
        sent("opened \"" + view.getTitle() + "\"");
        return view;
    }

    @Override
    public void closeInventory() {
        if (view == null) return;
        final InventoryView closed = view;
        view = null;
        sent("closed \"" + closed.getTitle() + "\"");
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }

    private final class View extends InventoryView {
        private final Inventory top;

        private View(Inventory top) {
            this.top = top;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public Inventory getBottomInventory() {
            return inventory;
        }

        @Override
        public HumanEntity getPlayer() {
            return StandInPlayer.this;
        }

        @Override
        public String getTitle() {
            return top instanceof StandInInventory i ? i.getTitle() : "";
        }
    }
}
