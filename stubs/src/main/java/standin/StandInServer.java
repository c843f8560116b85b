// Stand-in Minecraft server (what CraftServer is on a real one): one world, the players that join on the
// console, plugins, events, commands and a tick clock. Each version's CraftServer extends it.
package standin;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.profile.PlayerProfile;

public class StandInServer implements Server {
    /** The Minecraft release of each server version the stand-in can run as. */
    public static final Map<String, String> RELEASES = Map.of("v1_16_R3", "1.16.5", "v1_17_R1", "1.17.1",
            "v1_18_R1", "1.18.1", "v1_18_R2", "1.18.2", "v1_19_R1", "1.19.2", "v1_19_R2", "1.19.3",
            "v1_19_R3", "1.19.4", "v1_20_R1", "1.20.1", "v1_20_R2", "1.20.2");
    /** The stand-in plugins that can be named on the command line, by their plugin names. */
    private static final Map<String, String> STAND_INS = Map.of("ItemsAdder", "standin.ItemsAdderStandIn",
            "Slimefun", "io.github.thebusybiscuit.slimefun4.implementation.Slimefun");

    private final Logger logger = Logger.getLogger("Minecraft");
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File folder;
    private World world;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    protected StandInServer(File folder) {
        this.folder = folder;
        final Logger root = Logger.getLogger("");
        for (var handler : root.getHandlers()) root.removeHandler(handler);
        final StreamHandler handler = new StreamHandler(System.out, new Formatter() {
            @Override
            public String format(LogRecord record) {
                final StringWriter trace = new StringWriter();
                if (record.getThrown() != null) record.getThrown().printStackTrace(new PrintWriter(trace));
                return "[" + record.getLevel() + "] " + record.getMessage() + System.lineSeparator() + trace;
            }
        }) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        root.addHandler(handler);
    }

    /**
     * Starts the server as the given version (e.g. v1_20_R2), with data under folder, and makes it Bukkit's.
     */
    public static StandInServer start(String version, File folder) throws ReflectiveOperationException {
        if (!RELEASES.containsKey(version)) throw new IllegalArgumentException("Unknown server version " + version);
        final String craft = "org.bukkit.craftbukkit." + version + ".";
        final StandInServer server = (StandInServer) Class.forName(craft + "CraftServer").getConstructor(File.class).newInstance(folder);
        Bukkit.setServer(server);
        server.world = (World) Class.forName(craft + "CraftWorld").getConstructor(String.class).newInstance("world");
        server.commandMap.register("minecraft", new Command("say") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                final String text = "[" + sender.getName() + "] " + String.join(" ", args);
                server.console.sendMessage(text);
                server.players.values().forEach(player -> player.sendMessage(text));
                return true;
            }
        });
        server.logger.info("Starting stand-in server " + server.getVersion());
        return server;
    }

    /**
     * Loads the plugin whose plugin.yml the class loader holds (a plugin jar, or the class path in tests).
     */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        final PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        return add(loader.loadClass(description.getMain()), description);
    }

    /**
     * Loads a stand-in plugin named on the command line: ItemsAdder or Slimefun.
     */
    public JavaPlugin loadStandIn(String name) throws Exception {
        if (!STAND_INS.containsKey(name)) throw new IllegalArgumentException("No stand-in plugin " + name);
        return add(Class.forName(STAND_INS.get(name)), new PluginDescriptionFile(name, "stand-in", STAND_INS.get(name)));
    }

    private JavaPlugin add(Class<?> main, PluginDescriptionFile description) throws Exception {
        final JavaPlugin plugin = (JavaPlugin) main.getConstructor().newInstance();
        final Method init = JavaPlugin.class.getDeclaredMethod("init", PluginDescriptionFile.class, File.class);
        init.setAccessible(true);
        init.invoke(plugin, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        pluginManager.add(plugin);
        return plugin;
    }

    /**
     * Puts each plugin after the loaded plugins its depend and softdepend name, runs onLoad of every plugin,
     * then enables them in that order. A plugin whose onEnable throws is logged and disabled.
     */
    public void enablePlugins() throws Exception {
        final List<JavaPlugin> order = new ArrayList<>();
        while (!plugins.isEmpty()) {
            final JavaPlugin next = plugins.stream().filter(plugin -> plugins.stream().noneMatch(other ->
                    plugin.getDescription().getDepend().contains(other.getName())
                            || plugin.getDescription().getSoftDepend().contains(other.getName())))
                    .findFirst().orElse(plugins.get(0));
            plugins.remove(next);
            order.add(next);
        }
        plugins.addAll(order);
        for (JavaPlugin plugin : plugins) plugin.onLoad();
        for (JavaPlugin plugin : plugins) {
            logger.info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            setEnabled(plugin, true);
        }
    }

    public void disablePlugins() throws Exception {
        for (JavaPlugin plugin : plugins) setEnabled(plugin, false);
    }

    /**
     * What the plugin throws on enabling or disabling is logged with its stack trace, and a plugin that
     * fails to enable is disabled.
     */
    private void setEnabled(JavaPlugin plugin, boolean enabled) throws ReflectiveOperationException {
        final Method setEnabled = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
        setEnabled.setAccessible(true);
        try {
            setEnabled.invoke(plugin, enabled);
        } catch (InvocationTargetException e) {
            logger.log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ")
                    + plugin.getName(), e.getCause());
            if (enabled) setEnabled(plugin, false);
        }
    }

    /**
     * A player joins: the CraftPlayer of this server's version, at 0,64,0 looking along +X.
     */
    public Player join(String name) throws ReflectiveOperationException {
        final String craft = getClass().getPackage().getName() + ".entity.CraftPlayer";
        final Player player = (Player) Class.forName(craft).getConstructor(String.class).newInstance(name);
        players.put(name, player);
        return player;
    }

    public World getWorld() {
        return world;
    }

    public StandInScheduler getScheduler() {
        return scheduler;
    }

    /** What real servers expose on CraftServer, and what plugins reach by reflection. */
    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    /** The server version, e.g. v1_20_R2, from the package of its class. */
    public String version() {
        final String pkg = getClass().getPackage().getName();
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    @Override
    public String getVersion() {
        return "stand-in-" + version() + " (MC: " + RELEASES.get(version()) + ")";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title, owner);
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    @Override
    public PlayerProfile createPlayerProfile(UUID uniqueId) {
        return new StandInProfile();
    }
}
