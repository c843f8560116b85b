/*
 * Checks where the skins GUI breaks pages, which clicked items it accepts, how it refuses
 * blacklisted Slimefun items, and that the colour GUI empties slots a larger category had filled.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.milerex.itemskins.configs.ConfigValue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** The skins GUI's pages and item choice, and the colour GUI's categories. */
class GuiRulesTest extends ServerTest {

    @Test
    void pagesBreakAtTheNumberOfSkinSlots() throws Exception {
        // Three stick skins and four feather skins are written before start, so the stick's skins
        // fill one page exactly and the feather's need a second.
        for (int i = 1; i <= 3; i++) write("skins/stick" + i + ".yml", skinFile("stick", i));
        for (int i = 4; i <= 7; i++) write("skins/feather" + i + ".yml", skinFile("feather", i));
        start();
        final StandInPlayer steve = join("Steve", "stick", "feather");
        run("op Steve", "as Steve itemskins", "click Steve inv 0");
        assertNotNull(top(steve, 23));
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, top(steve, 25).getType());
        // The feather is chosen, paged forward at 25 and back at 19, ending on a full first page
        // whose previous-page slot is a pane.
        run("click Steve inv 1", "click Steve top 25", "click Steve top 19");
        assertNotNull(top(steve, 23));
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, top(steve, 19).getType());
    }

    @Test
    void onlyItemsThatHaveSkinsAreChosen() throws Exception {
        start();
        final StandInPlayer steve = join("Steve", "stick");
        run("itemskins physical Steve diamond_sword darksaber", "itemskins remover Steve", "as Steve itemskins");
        // Slots 0 to 3 hold the stick, the physical skin, the remover and nothing; none of them
        // has skins, so the info slot keeps its armor stand and no skin shows at 21.
        for (int slot : new int[]{0, 1, 2, 3}) run("click Steve inv " + slot);
        assertEquals(Material.ARMOR_STAND, top(steve, 4).getType());
        assertNull(top(steve, 21));
    }

    @Test
    void blacklistedSlimefunItemsAreRefused() throws Exception {
        // Both items are diamond swords; clicking the first is refused with the blacklisted
        // message, while the second is chosen.
        writeItems("Slimefun", "GRANDMAS_WALKING_STICK: DIAMOND_SWORD\nsword: DIAMOND_SWORD\n");
        start("v1_20_R2", "Slimefun");
        final StandInPlayer steve = join("Steve");
        run("sf give Steve GRANDMAS_WALKING_STICK", "sf give Steve sword", "as Steve itemskins", "click Steve inv 0");
        assertReceived(steve, ConfigValue.MESSAGES_ITEM_BLACKLISTED);
        assertEquals(Material.ARMOR_STAND, top(steve, 4).getType());
        run("click Steve inv 1");
        assertEquals(Material.DIAMOND_SWORD, top(steve, 4).getType());
    }

    @Test
    void aSmallerColourCategoryLeavesNoneOfTheLastOne() throws Exception {
        start();
        final StandInPlayer steve = join("Steve", "leather_chestplate");
        // Category 11 and then category 15 are opened; the second fills slot 22 but leaves 23 to
        // 25 empty, so no colour of the first is left behind.
        run("op Steve", "as Steve itemskins", "click Steve inv 0", "click Steve top 21", "click Steve top 11", "click Steve top 15");
        assertNotNull(top(steve, 22));
        assertNull(top(steve, 23));
        assertNull(top(steve, 24));
        assertNull(top(steve, 25));
        // Clicking the empty slot 24 puts nothing in the preview slot 42.
        run("click Steve top 24");
        assertNull(top(steve, 42));
    }
}
