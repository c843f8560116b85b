// Stand-in server's console: one action a line, and the clock moves one tick after each line.
package standin;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
    public static final String HELP = "join <name> | op <name> | perm <name> <node> | gamemode <mode> <name> | "
            + "give <name> <material> [amount] | as <name> <command line> | tab <name> <partial command line> | "
            + "click <name> top|inv <slot> [left|right] | use <name> | close <name> | show <name> | tick [n] | stop | "
            + "any other line: a console command";

    private final StandInServer server;

    public Console(StandInServer server) {
        this.server = server;
    }

    /**
     * Runs one console line, then moves the clock one tick (tick n moves it n ticks instead).
     */
    public void run(String line) {
        final String[] words = line.trim().split(" +");
        int ticks = 1;
        try {
            final Player player = words.length > 1 ? server.getPlayerExact(words[words[0].equals("gamemode") ? words.length - 1 : 1]) : null;
            switch (words[0]) {
                case "help" -> System.out.println(HELP);
                case "join" -> System.out.println(server.join(words[1]).getName() + " joined the game");
                case "tick" -> ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                case "op", "perm", "gamemode", "give", "as", "tab", "click", "use", "close", "show" -> {
                    if (player == null) System.out.println("No player " + words[Math.min(1, words.length - 1)] + " online");
                    else onPlayer(player, words, line);
                }
                default -> server.dispatchCommand(server.getConsoleSender(), line);
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            System.out.println("Cannot run '" + line + "': " + e + "  (" + HELP + ")");
        }
        // The clock moves only here, one tick per console line unless tick n asks for more, where
        // a real server ticks twenty times a second on its own.
        for (int i = 0; i < ticks; i++) server.getScheduler().tick();
    }

    private void onPlayer(Player player, String[] words, String line) {
        final StandInPlayer standIn = (StandInPlayer) player;
        switch (words[0]) {
            case "op" -> standIn.setOp(true);
            case "perm" -> standIn.grant(words[2]);
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            case "give" -> {
                final ItemStack stack = new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                player.getInventory().addItem(stack).values().forEach(left -> System.out.println("No room for " + left));
            }
            case "as" -> {
                final String command = line.substring(line.indexOf(words[1]) + words[1].length()).trim();
                server.dispatchCommand(player, command.startsWith("/") ? command.substring(1) : command);
            }
            case "tab" -> {
                final String partial = line.substring(line.indexOf(words[1]) + words[1].length() + 1);
                final List<String> options = server.getCommandMap().tabComplete(player, partial.startsWith("/") ? partial.substring(1) : partial);
                System.out.println("[tab] " + options);
            }
            case "click" -> click(player, words);
            case "use" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                    player.getInventory().getItem(player.getInventory().getHeldItemSlot())));
            case "close" -> player.closeInventory();
            default -> show(player);
        }
    }

    /**
     * A click in the open view; when nothing cancels it, cursor and slot swap as a client does.
     */
    private void click(Player player, String[] words) {
        final InventoryView view = player.getOpenInventory();
        final Inventory inventory = words[2].equals("top") ? view.getTopInventory() : view.getBottomInventory();
        final int slot = Integer.parseInt(words[3]);
        if (slot < 0 || slot >= inventory.getSize()) {
            System.out.println("No slot " + slot + " in \"" + view.getTitle() + "\" " + words[2]);
            return;
        }
        final ClickType type = words.length > 4 ? ClickType.valueOf(words[4].toUpperCase()) : ClickType.LEFT;
        final InventoryClickEvent event = new InventoryClickEvent(view, inventory, slot, type);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        // Every click type swaps the whole cursor stack with the slot in this stub, where in
        // Minecraft a right click takes half a stack or puts down one item, and matching items
        // stack together.
        final ItemStack current = inventory.getItem(slot);
        inventory.setItem(slot, player.getItemOnCursor());
        player.setItemOnCursor(current);
    }

    private static void show(Player player) {
        final InventoryView view = player.getOpenInventory();
        System.out.println(player.getName() + " (" + player.getGameMode() + ") sees \"" + view.getTitle() + "\"");
        print("top", view.getTopInventory().getContents());
        print("inv", player.getInventory().getContents());
        System.out.println("  cursor: " + player.getItemOnCursor());
    }

    private static void print(String name, ItemStack[] contents) {
        for (int slot = 0; slot < contents.length; slot++)
            if (contents[slot] != null) System.out.println("  " + name + " " + slot + ": " + contents[slot]);
    }
}
