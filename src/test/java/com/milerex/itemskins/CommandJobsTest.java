/*
 * Drives the /itemskins admin subcommands through the server console and checks what each one puts
 * in a player's inventory or sends to their client. Each test starts a fresh server, joins
 * players, runs console lines in order, then reads inventories, open GUIs and the lines each
 * player received.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milerex.itemskins.api.ItemSkinsAPI;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** The /itemskins admin subcommands. */
class CommandJobsTest extends ServerTest {

    @Test
    void physicalGivesPhysicalSkinsToAdminsOnly() throws Exception {
        start();
        final StandInPlayer alex = join("Alex");
        join("Steve");
        // The second player is made operator so that the tab completions asked on his behalf below
        // offer arguments; the give itself runs from the console, and its trailing 2 is the stack
        // amount checked in slot 0.
        run("op Steve", "itemskins physical Alex diamond_sword darksaber 2");
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        assertEquals(2, inv(alex, 0).getAmount());
        assertEquals("darksaber", api.getSkinFromPhysicalSkin(inv(alex, 0)).name());
        // Completion narrows by prefix: a partial material offers only diamond_sword, and the
        // skins alias completes skin names starting with dark, with darksaber first in a longer
        // list.
        assertTrue(console("tab Steve itemskins physical Alex diamond_sw").contains("[diamond_sword]"));
        assertTrue(console("tab Steve skins physical Alex diamond_sword dark").contains("[darksaber, "));
        // Run as the target, who is not an operator, the same command is refused: the last message
        // mentions permission and slot 1 stays empty.
        run("as Alex itemskins physical Alex diamond_sword darksaber");
        assertTrue(alex.received.get(alex.received.size() - 1).contains("permission"));
        assertNull(inv(alex, 1));
    }

    @Test
    void removerGivesSkinRemovers() throws Exception {
        start();
        final StandInPlayer alex = join("Alex");
        // The iskins alias reaches the same command; a remover is a feather stack of the given
        // amount that the API recognises as a remover.
        run("iskins remover Alex 2");
        assertEquals(Material.FEATHER, inv(alex, 0).getType());
        assertEquals(2, inv(alex, 0).getAmount());
        assertTrue(HyanseItemSkins.getAPI().isSkinRemover(inv(alex, 0)));
    }

    @Test
    void previewShowsTheTargetAFollowingArmorStand() throws Exception {
        start();
        final StandInPlayer steve = join("Steve");
        final StandInPlayer alex = join("Alex");
        // After 50 ticks the target has seen the armor stand's off-hand equipment but no destroy
        // packet, so the preview lasts longer than that.
        run("itemskins preview Alex netherite_sword darksaber", "tick 50");
        assertTrue(alex.received.stream().anyMatch(line -> line.matches("equipment #\\d+: offhand NETHERITE_SWORD x1 model=1010")));
        assertTrue(alex.received.stream().noneMatch(line -> line.startsWith("destroy")));
        // By 100 ticks the stand has followed the player with 100 teleports and its destroy is the
        // last packet; the other player received nothing, so the preview is sent to the target
        // only.
        run("tick 50");
        assertTrue(alex.received.stream().anyMatch(line -> line.matches("100 teleports, the last: teleport #\\d+ .*")));
        assertTrue(alex.received.get(alex.received.size() - 1).matches("destroy #\\d+"));
        assertTrue(steve.received.isEmpty());
    }

    @Test
    void reloadRereadsTheFiles() throws Exception {
        start();
        final StandInPlayer steve = join("Steve");
        // The GUI title and a new stick skin are changed on disk before the reload, so both checks
        // below pass only if reload reads the files again.
        write("gui.yml", java.nio.file.Files.readString(file("gui.yml").toPath()).replace("&8Item Skins", "Skins!"));
        write("skins/stick.yml", skinFile("stick", 7));
        assertTrue(console("itemskins reload").contains("Configuration reloaded."));
        run("as Steve itemskins");
        assertEquals("Skins!", steve.getOpenInventory().getTitle());
        assertEquals(7, HyanseItemSkins.getAPI().getSkin(Material.STICK, "stick").customModelData());
    }
}
