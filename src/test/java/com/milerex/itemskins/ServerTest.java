package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.mdlib.utils.Common;
import com.milerex.itemskins.skins.utilities.SkinKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Starts the stand-in server in a temporary folder with the plugin loaded from the class path, as a
 * server loads a plugin jar, and drives it from the server's console.
 */
public abstract class ServerTest {
    @TempDir
    protected File folder;
    protected StandInServer server;
    private Console console;

    /**
     * Starts the server as that version with the named stand-in plugins, then loads and enables the plugin.
     */
    protected void start(String version, String... standIns) throws Exception {
        server = StandInServer.start(version, folder);
        for (String name : standIns) server.loadStandIn(name);
        server.load(getClass().getClassLoader());
        server.enablePlugins();
        console = new Console(server);
    }

    protected void start() throws Exception {
        start("v1_20_R2");
    }

    /** Console lines, each followed by a tick. */
    protected void run(String... lines) {
        for (String line : lines) console.run(line);
    }

    /** What the console prints for the line. */
    protected String console(String line) {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            run(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** A player who joins and is given the materials, into slots 0, 1, ... */
    protected StandInPlayer join(String name, String... materials) {
        run("join " + name);
        for (String material : materials) run("give " + name + " " + material);
        return (StandInPlayer) server.getPlayerExact(name);
    }

    protected static ItemStack inv(Player player, int slot) {
        return player.getInventory().getItem(slot);
    }

    protected static ItemStack top(Player player, int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    protected static Integer model(ItemStack stack) {
        final ItemMeta meta = stack.getItemMeta();
        return meta.hasCustomModelData() ? meta.getCustomModelData() : null;
    }

    /** The name of the skin on the item, or null. */
    protected static String skin(ItemStack stack) {
        return stack.getItemMeta().getPersistentDataContainer().get(SkinKey.SKIN_NAME, PersistentDataType.STRING);
    }

    /** Clicks the skin with that model data in the skins GUI, paging forward until it shows. */
    protected void clickSkin(Player player, int model, String button) {
        for (int page = 0; page < 3; page++) {
            for (int slot : ConfigValue.GUI_SKIN_SLOTS) {
                if (top(player, slot) != null && Objects.equals(model(top(player, slot)), model)) {
                    run("click " + player.getName() + " top " + slot + " " + button);
                    return;
                }
            }
            run("click " + player.getName() + " top 25");
        }
        fail("No skin with model " + model + " in the GUI");
    }

    /** A skin file for the material (one name or a YAML list), with that model data and permission skin.<model>. */
    protected static String skinFile(String material, int model) {
        return "material: " + material + "\ncustom-model-data: " + model + "\npermission: skin." + model
                + "\npreview-skin: {type: HEAD, duration: 1}\navailable-item: {material: PAPER, custom-model-data: " + model
                + "}\nunavailable-item: {material: BARRIER}\nphysical-item: {material: NAME_TAG, custom-model-data: " + model + "}\n";
    }

    protected static void assertReceived(StandInPlayer player, String message) {
        assertTrue(player.received.contains(Common.color(message)), () -> player.received + " lacks " + message);
    }

    protected File file(String path) {
        return new File(folder, "plugins/ItemSkins/" + path);
    }

    /** Writes a file of the plugin's data folder. */
    protected void write(String path, String text) throws IOException {
        file(path).getParentFile().mkdirs();
        Files.writeString(file(path).toPath(), text);
    }

    /** Writes the items file of a stand-in plugin (ItemsAdder or Slimefun). */
    protected void writeItems(String plugin, String text) throws IOException {
        final File items = new File(folder, "plugins/" + plugin + "/items.yml");
        items.getParentFile().mkdirs();
        Files.writeString(items.toPath(), text);
    }

    /** Sets one line of config.yml, e.g. ("preview-skin", "false"), and reloads the plugin. */
    protected void option(String key, String value) throws IOException {
        final String config = Files.readString(file("config.yml").toPath());
        write("config.yml", config.replaceFirst(key + ": .*", key + ": " + value));
        run("itemskins reload");
    }
}
