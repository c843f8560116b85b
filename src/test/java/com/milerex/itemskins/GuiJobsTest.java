/*
 * Opens the skins GUI as a player and clicks through it with console lines, reading the top
 * inventory after each step. The helpers collect the configured skin slots and read a leather
 * item's colour, while clickSkin pages forward until a skin with the wanted model data shows. The
 * tests cover opening, paging, the owned filter, applying by left click, the colour GUI for
 * leather, the clear button, right-click preview and a plain item that runs commands.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.skins.Skin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** The skins GUI and the colour GUI. */
class GuiJobsTest extends ServerTest {

    /**
     * Collects the items in the configured skin slots of the open top inventory, in slot order and
     * skipping empty slots, so the list size is the number of skins shown on the current page.
     */
    private static List<ItemStack> skinSlots(Player player) {
        final List<ItemStack> shown = new ArrayList<>();
        for (int slot : ConfigValue.GUI_SKIN_SLOTS) if (top(player, slot) != null) shown.add(top(player, slot));
        return shown;
    }

    /**
     * Casts the meta to LeatherArmorMeta, so the stack must be leather armour or a
     * ClassCastException is thrown.
     */
    private static Color color(ItemStack stack) {
        return ((LeatherArmorMeta) stack.getItemMeta()).getColor();
    }

    @Test
    void commandOpensTheSkinsGui() throws Exception {
        start();
        final StandInPlayer steve = join("Steve");
        run("as Steve itemskins");
        assertEquals("§8Item Skins", steve.getOpenInventory().getTitle());
        assertEquals(54, steve.getOpenInventory().getTopInventory().getSize());
        assertEquals("§eNo item selected", top(steve, 4).getItemMeta().getDisplayName());
        assertEquals(Material.HOPPER, top(steve, 49).getType());
        // From the console the bare command opens nothing and prints a players-only message
        // instead.
        assertTrue(console("itemskins").contains("Only players can open a skins gui!"));
    }

    @Test
    void choosingAnItemShowsItsSkinsPageByPage() throws Exception {
        start();
        final StandInPlayer alex = join("Alex", "diamond_sword");
        // Clicking inventory slot 0 chooses the sword held there; with one skin permission the
        // info item reads 4 skins, 1 owned, on page 1 of 2.
        run("perm Alex itemskins.skin.darksaber", "as Alex itemskins", "click Alex inv 0");
        final List<ItemStack> shown = skinSlots(alex);
        assertEquals(3, shown.size());
        assertEquals(List.of("§7Skins: §f4 §7(owned: §f1§7)", "§7Page 1/2"), top(alex, 4).getItemMeta().getLore());
        assertEquals(Material.ARROW, top(alex, 25).getType());
        // Slot 25 is the next-page arrow; on the last page it becomes a glass pane and slot 19
        // holds the previous-page arrow.
        run("click Alex top 25");
        assertEquals(Material.ARROW, top(alex, 19).getType());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, top(alex, 25).getType());
        shown.addAll(skinSlots(alex));
        final List<Skin> skins = HyanseItemSkins.getAPI().getSkins(Material.DIAMOND_SWORD);
        assertEquals(4, shown.size());
        // Each sword skin's item for this player must match a shown item by isSimilar, so the
        // three shown on page one and the one on page two are all four skins.
        for (Skin skin : skins)
            assertTrue(shown.stream().anyMatch(skin.getItemStack(alex)::isSimilar), skin.name());
        // Every skin except darksaber, whose permission was granted, is shown as the very
        // unavailable-item instance, compared with ==.
        assertTrue(skins.stream().filter(skin -> !skin.name().equals("darksaber"))
                .allMatch(skin -> skin.getItemStack(alex) == skin.unavailableItem()));
    }

    @Test
    void filterSwitchesBetweenAllAndOwnedSkins() throws Exception {
        start();
        final StandInPlayer alex = join("Alex", "diamond_sword");
        // Slot 49 is the filter button; one click shows only owned skins, here the single
        // darksaber with model data 1010, and no next-page arrow.
        run("perm Alex itemskins.skin.darksaber", "as Alex itemskins", "click Alex inv 0", "click Alex top 49");
        assertEquals(1, skinSlots(alex).size());
        assertEquals(1010, model(skinSlots(alex).get(0)));
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, top(alex, 25).getType());
        // A second click switches back to all skins, three on the page and the next-page arrow
        // again.
        run("click Alex top 49");
        assertEquals(3, skinSlots(alex).size());
        assertEquals(Material.ARROW, top(alex, 25).getType());
    }

    @Test
    void leftClickAppliesAnOwnedSkinToOneItem() throws Exception {
        start();
        // A stick skin with permission skin.7 is written and reloaded so that a stackable item has
        // a skin the player owns.
        write("skins/stick.yml", skinFile("stick", 7));
        run("itemskins reload");
        final StandInPlayer alex = join("Alex", "diamond_sword", "stick 2");
        run("perm Alex itemskins.skin.darksaber", "perm Alex skin.7", "as Alex itemskins", "click Alex inv 0");
        // The skin with model 1020 is one the player has no permission for, so the left click
        // leaves the sword unskinned.
        clickSkin(alex, 1020, "left");
        assertNull(skin(inv(alex, 0)));
        clickSkin(alex, 1010, "left");
        assertEquals("darksaber", skin(inv(alex, 0)));
        assertEquals(1010, model(inv(alex, 0)));
        // The two sticks in slot 1 are chosen and the skin at top slot 21 clicked; a stack of more
        // than one is refused with the stackable message and stays unskinned.
        run("click Alex inv 1", "click Alex top 21");
        assertReceived(alex, ConfigValue.MESSAGES_STACKABLE_SKIN_TRIES);
        assertNull(skin(inv(alex, 1)));
    }

    @Test
    void colourGuiAppliesTheSkinInTheChosenColour() throws Exception {
        start();
        final StandInPlayer steve = join("Steve", "leather_chestplate");
        // For leather, clicking the skin at top slot 21 opens the colour GUI instead of applying
        // the skin at once.
        run("op Steve", "as Steve itemskins", "click Steve inv 0", "click Steve top 21");
        assertEquals("§8Choose a colour", steve.getOpenInventory().getTitle());
        // Closing the colour GUI and letting a tick pass brings the skins GUI back.
        run("close Steve", "tick");
        assertEquals("§8Item Skins", steve.getOpenInventory().getTitle());
        // Top slot 11 picks a colour category; slot 20 then shows its first colour, and the arrow
        // at 25 pages to the next colour of that category.
        run("click Steve inv 0", "click Steve top 21", "click Steve top 11");
        assertEquals(Color.fromRGB(255, 0, 0), color(top(steve, 20)));
        assertEquals(Material.ARROW, top(steve, 25).getType());
        run("click Steve top 25");
        assertEquals(Color.fromRGB(220, 20, 60), color(top(steve, 20)));
        // Clicking the colour at 20 puts it on the preview at 42; clicking the preview applies the
        // skin in that colour and closes the GUI, leaving the crafting view.
        run("click Steve top 20");
        assertEquals(Color.fromRGB(220, 20, 60), color(top(steve, 42)));
        run("click Steve top 42", "close Steve", "tick");
        assertEquals("doomhammer", skin(inv(steve, 0)));
        assertEquals(Color.fromRGB(220, 20, 60), color(inv(steve, 0)));
        assertEquals("Crafting", steve.getOpenInventory().getTitle());
    }

    @Test
    void clearSkinButtonRestoresTheItem() throws Exception {
        start();
        final StandInPlayer steve = join("Steve", "leather_chestplate");
        // Applies doomhammer through the colour GUI as above, this time from the category at slot
        // 13.
        run("op Steve", "as Steve itemskins", "click Steve inv 0", "click Steve top 21", "click Steve top 13",
                "click Steve top 20", "click Steve top 42");
        assertEquals("doomhammer", skin(inv(steve, 0)));
        // Top slot 47 clears the skin: the skin name and model data are gone while the chestplate
        // keeps its material and has the colour asserted last.
        run("as Steve itemskins", "click Steve inv 0", "click Steve top 47");
        assertNull(skin(inv(steve, 0)));
        assertNull(model(inv(steve, 0)));
        assertEquals(Material.LEATHER_CHESTPLATE, inv(steve, 0).getType());
        assertEquals(Color.fromRGB(0xA06540), color(inv(steve, 0)));
    }

    @Test
    void rightClickPreviewsTheSkin() throws Exception {
        start();
        final StandInPlayer steve = join("Steve", "diamond_sword");
        run("op Steve", "as Steve itemskins", "click Steve inv 0");
        // Right click closes the GUI and spawns a preview armor stand; after 100 more ticks it is
        // destroyed and the skins GUI is open again.
        clickSkin(steve, 1010, "right");
        assertTrue(steve.received.contains("closed \"§8Item Skins\""));
        assertTrue(steve.received.stream().anyMatch(line -> line.startsWith("spawn armor_stand")));
        assertFalse(steve.received.stream().anyMatch(line -> line.startsWith("destroy")));
        run("tick 100");
        assertTrue(steve.received.stream().anyMatch(line -> line.startsWith("destroy")));
        assertEquals("§8Item Skins", steve.getOpenInventory().getTitle());
        // With preview-skin set to false and the plugin reloaded, the same right click only sends
        // the preview-disabled message and the GUI stays open.
        option("preview-skin", "false");
        clickSkin(steve, 1010, "right");
        assertReceived(steve, ConfigValue.MESSAGES_PREVIEW_DISABLED);
        assertEquals("§8Item Skins", steve.getOpenInventory().getTitle());
    }

    @Test
    void plainItemRunsItsCommands() throws Exception {
        start();
        final StandInPlayer steve = join("Steve");
        // Top slot 51 holds a plain item whose configured command runs from the console with the
        // player's name filled in; the player receives the line it produces.
        run("as Steve itemskins", "click Steve top 51");
        assertTrue(steve.received.contains("[CONSOLE] Steve is choosing a skin"));
    }
}
