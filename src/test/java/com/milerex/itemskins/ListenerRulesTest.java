/*
 * Drops physical skins onto a player's inventory slots to check each case in which the plugin
 * refuses them, and that a skin file's material list matches materials in any case.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.configs.ConfigValue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** When a physical skin on the cursor is refused, and which items it fits. */
class ListenerRulesTest extends ServerTest {

    /** Puts the item on the player's cursor and clicks it onto the slot of their inventory. */
    private void drop(StandInPlayer player, ItemStack cursor, int slot) {
        // Setting the cursor directly skips picking the item up from a slot first.
        player.setItemOnCursor(cursor);
        run("click " + player.getName() + " inv " + slot);
    }

    @Test
    void physicalSkinsAreRefusedWhereTheyCannotApply() throws Exception {
        start();
        write("skins/stick.yml", skinFile("stick", 7));
        run("itemskins reload");
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        final StandInPlayer alex = join("Alex", "diamond_sword", "stick 2", "iron_axe", "diamond_sword");
        run("perm Alex itemskins.skin.darksaber", "perm Alex skin.7");
        final ItemStack darksaber = api.createPhysicalSkin(api.getSkin(Material.DIAMOND_SWORD, "darksaber"));
        // The sword in slot 0 already wears darkmagic_sword, so dropping darksaber on it sends the
        // has-skin message, after which the cursor holds that skinned sword.
        api.applySkin(inv(alex, 0), api.getSkin(Material.DIAMOND_SWORD, "darkmagic_sword"));

        drop(alex, darksaber, 0);
        assertReceived(alex, ConfigValue.MESSAGES_ITEM_HAS_SKIN);
        assertEquals("darkmagic_sword", skin(alex.getItemOnCursor()));
        // The two sticks in slot 1 get the stackable message, and doomhammer, which the player has
        // no permission for, gets the no-permission message on the second sword.
        drop(alex, api.createPhysicalSkin(api.getSkin(Material.STICK, "stick")), 1);
        assertReceived(alex, ConfigValue.MESSAGES_STACKABLE_SKIN_TRIES);
        drop(alex, api.createPhysicalSkin(api.getSkin(Material.DIAMOND_SWORD, "doomhammer")), 3);
        assertReceived(alex, ConfigValue.MESSAGES_NO_PERMISSION);
        // An iron axe is not among darksaber's materials, so the drop leaves it unskinned.
        drop(alex, darksaber, 2);
        assertEquals(Material.IRON_AXE, inv(alex, 2).getType());
        assertNull(skin(inv(alex, 2)));
        // In creative mode the click on slot 3 is refused with this literal message, the sword
        // stays unskinned and one item stays on the cursor.
        run("gamemode creative Alex", "click Alex inv 3");
        assertReceived(alex, "&cPlease do not use this feature in creative! It's disabled because of a reason.");
        assertNull(skin(inv(alex, 3)));
        assertEquals(1, alex.getItemOnCursor().getAmount());
    }

    @Test
    void aPhysicalSkinFitsTheMaterialsItsFileListsWhateverTheirCase() throws Exception {
        // The list names DIAMOND_SWORD and Iron_Sword; the skin found under diamond sword applies
        // to an iron sword with model data 2, so matching ignores case.
        write("skins/upper.yml", skinFile("[DIAMOND_SWORD, Iron_Sword]", 2));
        start();
        final StandInPlayer steve = join("Steve", "iron_sword");
        run("op Steve");
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        drop(steve, api.createPhysicalSkin(api.getSkin(Material.DIAMOND_SWORD, "upper")), 0);
        assertEquals(2, model(inv(steve, 0)));
    }
}
