package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.milerex.itemskins.api.ItemSkinsAPI;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

/** applySkin and clearSkin: what is recorded on the first apply, and what clearing restores. */
class ApiRulesTest extends ServerTest {

    private static Color color(ItemStack stack) {
        return ((LeatherArmorMeta) stack.getItemMeta()).getColor();
    }

    @Test
    void theItemsOwnModelMaterialAndColourComeBack() throws Exception {
        write("skins/red.yml", skinFile("leather_boots", 1) + "default-color: {red: 10}\n");
        write("skins/green.yml", skinFile("leather_boots", 2) + "default-color: {green: 20}\n");
        write("skins/plain.yml", skinFile("leather_boots", 3));
        start();
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        final ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        final LeatherArmorMeta meta = (LeatherArmorMeta) boots.getItemMeta();
        meta.setCustomModelData(5);
        meta.setColor(Color.fromRGB(1, 2, 3));
        boots.setItemMeta(meta);

        api.applySkin(boots, api.getSkin(Material.LEATHER_BOOTS, "red"));
        api.applySkin(boots, api.getSkin(Material.LEATHER_BOOTS, "green"));
        assertEquals(Color.fromRGB(0, 20, 0), color(boots));
        assertEquals(2, model(boots));
        boots.setType(Material.LEATHER_HELMET);
        api.clearSkin(boots);
        assertEquals(Material.LEATHER_BOOTS, boots.getType());
        assertEquals(5, model(boots));
        assertEquals(Color.fromRGB(1, 2, 3), color(boots));
        assertNull(skin(boots));

        api.applySkin(boots, api.getSkin(Material.LEATHER_BOOTS, "plain"), Color.fromRGB(9, 9, 9));
        assertEquals(Color.fromRGB(9, 9, 9), color(boots));
        api.clearSkin(boots);
        assertEquals(Color.fromRGB(1, 2, 3), color(boots));
        assertFalse(api.clearSkin(new ItemStack(Material.STICK)));
    }
}
