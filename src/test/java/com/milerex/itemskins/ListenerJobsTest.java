/*
 * Checks inventory clicks with a physical skin or a remover on the cursor, using a physical skin,
 * and the sweep that strips skins a player lacks permission for. Physical skins are given from the
 * console into the next free slot, picked up with one click and dropped on the target with
 * another; the tests then read the skin name key and the cursor.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.skins.utilities.SkinKey;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Physical skins, removers and the permission sweep, from the player's own inventory. */
class ListenerJobsTest extends ServerTest {

    @Test
    void physicalSkinOnTheCursorSkinsTheClickedItem() throws Exception {
        start();
        final StandInPlayer alex = join("Alex", "diamond_sword");
        // The stack of 2 lands in slot 1; one click picks it up and the click on slot 0 skins the
        // sword, leaving one physical skin on the cursor.
        run("perm Alex itemskins.skin.darksaber", "itemskins physical Alex diamond_sword darksaber 2",
                "click Alex inv 1", "click Alex inv 0");
        assertEquals("darksaber", skin(inv(alex, 0)));
        // A skin applied from a physical item also carries the FROM_PHYSICAL_SKIN key, which the
        // permission sweep looks at.
        assertTrue(inv(alex, 0).getItemMeta().getPersistentDataContainer().has(SkinKey.FROM_PHYSICAL_SKIN, PersistentDataType.STRING));
        assertEquals(1, alex.getItemOnCursor().getAmount());
    }

    @Test
    void colorableLeatherChoosesAColourAndUsesOneSkin() throws Exception {
        start();
        final StandInPlayer alex = join("Alex", "leather_chestplate");
        // For colorable leather the drop opens the colour GUI and empties the cursor; closing the
        // GUI returns both physical skins to slot 1, none spent.
        run("perm Alex itemskins.skin.doomhammer", "itemskins physical Alex leather_chestplate doomhammer 2",
                "click Alex inv 1", "click Alex inv 0");
        assertEquals("§8Choose a colour", alex.getOpenInventory().getTitle());
        assertEquals(Material.AIR, alex.getItemOnCursor().getType());
        run("close Alex");
        assertEquals(2, inv(alex, 1).getAmount());
        // Category 15, colour 21 and the preview at 42 apply the skin in that colour and use up
        // one of the two physical skins.
        run("click Alex inv 1", "click Alex inv 0", "click Alex top 15", "click Alex top 21", "click Alex top 42");
        assertEquals("doomhammer", skin(inv(alex, 0)));
        assertEquals(Color.fromRGB(30, 144, 255), ((LeatherArmorMeta) inv(alex, 0).getItemMeta()).getColor());
        assertEquals(1, inv(alex, 1).getAmount());
        assertEquals("Crafting", alex.getOpenInventory().getTitle());
    }

    @Test
    void removerTakesTheSkinOffAndGivesThePhysicalSkinBack() throws Exception {
        start();
        final StandInPlayer alex = join("Alex", "diamond_sword", "diamond_sword");
        // The sword in slot 0 gets darksaber from the physical skin in slot 2; two removers then
        // land in slot 2 and one is dropped on the sword.
        run("perm Alex itemskins.skin.darksaber", "itemskins physical Alex diamond_sword darksaber",
                "click Alex inv 2", "click Alex inv 0", "itemskins remover Alex 2", "click Alex inv 2", "click Alex inv 0");
        assertNull(skin(inv(alex, 0)));
        assertEquals(1, alex.getItemOnCursor().getAmount());
        // The remover gives the physical skin back into slot 2 and one remover stays on the
        // cursor.
        assertEquals("darksaber", HyanseItemSkins.getAPI().getSkinFromPhysicalSkin(inv(alex, 2)).name());
        // The sword in slot 1 has no skin, so the remover is refused with a message and none is
        // used.
        run("click Alex inv 1");
        assertReceived(alex, ConfigValue.MESSAGES_ITEM_NO_SKIN);
        assertEquals(1, alex.getItemOnCursor().getAmount());

        // With slots 1 to 35 all filled, the physical skin given back by the remover still shows
        // in the console output as one paper item named for darksaber.
        HyanseItemSkins.getAPI().applySkin(inv(alex, 0), HyanseItemSkins.getAPI().getSkin(Material.DIAMOND_SWORD, "darksaber"));
        for (int slot = 1; slot < 36; slot++) alex.getInventory().setItem(slot, new ItemStack(Material.STICK));
        assertTrue(console("click Alex inv 0").contains("] PAPER x1 name=\"§fDarksaber §7(physical skin)\""));
    }

    @Test
    void usingAPhysicalSkinPreviewsIt() throws Exception {
        start();
        final StandInPlayer alex = join("Alex");
        // Using a physical skin previews it: the player receives the armor stand's off-hand
        // equipment with model 1010.
        run("itemskins physical Alex diamond_sword darksaber", "use Alex");
        assertTrue(alex.received.stream().anyMatch(line -> line.matches("equipment #\\d+: offhand NETHERITE_SWORD x1 model=1010")));
        option("preview-skin", "false");
        run("use Alex");
        assertReceived(alex, ConfigValue.MESSAGES_PREVIEW_DISABLED);
    }

    @Test
    void skinsWithoutPermissionAreStripped() throws Exception {
        start();
        // With the option on, a use action strips the darksaber that the API put on, since this
        // player lacks its permission.
        option("remove-skin-no-permission", "true");
        final StandInPlayer alex = join("Alex", "diamond_sword");
        HyanseItemSkins.getAPI().applySkin(inv(alex, 0), HyanseItemSkins.getAPI().getSkin(Material.DIAMOND_SWORD, "darksaber"));
        run("use Alex");
        assertNull(skin(inv(alex, 0)));
        // The second player owns darksaber and applies it from a physical item, so the sword
        // carries FROM_PHYSICAL_SKIN; moved to the first player it survives the sweep.
        final StandInPlayer bob = join("Bob", "diamond_sword");
        run("perm Bob itemskins.skin.darksaber", "itemskins physical Bob diamond_sword darksaber", "click Bob inv 1",
                "click Bob inv 0");
        alex.getInventory().setItem(0, inv(bob, 0));
        run("use Alex");
        assertEquals("darksaber", skin(inv(alex, 0)));
        // Turning off the physical-skin exception makes the next sweep strip that skin as well.
        option("remove-skin-except-physical-skin", "false");
        run("use Alex");
        assertNull(skin(inv(alex, 0)));
    }
}
