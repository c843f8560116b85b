package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.skins.Skin;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

/** What other plugins do through HyanseItemSkins.getAPI(). */
class ApiJobTest extends ServerTest {

    @Test
    void otherPluginsApplyClearAndLookUpSkins() throws Exception {
        start();
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        final Skin darksaber = api.getSkin(Material.DIAMOND_SWORD, "darksaber");
        final ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        assertTrue(api.applySkin(sword, darksaber));
        assertTrue(api.hasSkin(sword));
        assertSame(darksaber, api.getSkinFromItem(sword));
        assertTrue(api.clearSkin(sword));
        assertFalse(api.hasSkin(sword));

        final ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        api.applySkin(chestplate, api.getSkin(Material.LEATHER_CHESTPLATE, "doomhammer"), Color.fromRGB(1, 2, 3));
        assertEquals(Color.fromRGB(1, 2, 3), ((LeatherArmorMeta) chestplate.getItemMeta()).getColor());
        assertEquals(1020, model(chestplate));

        final ItemStack physical = api.createPhysicalSkin(darksaber);
        assertTrue(api.isPhysicalSkin(physical));
        assertFalse(api.isSkinRemover(physical));
        assertSame(darksaber, api.getSkinFromPhysicalSkin(physical));
        assertTrue(api.isSkinRemover(api.createSkinRemover()));
    }
}
