/*
 * Writes configuration files, starts the server through the ServerTest helpers and reads the
 * loaded skins back through ItemSkinsAPI. The first case checks the order, defaults, colour codes
 * and physical item of a skins.yml skin. The second checks ia; entries and how each file's
 * default-color reaches that file's own entries.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.nms.showcase.ShowcaseType;
import com.milerex.itemskins.skins.Skin;

import java.util.List;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** The legacy skins.yml and the ia;<id> entries of skin files. */
class SkinFilesTest extends ServerTest {

    @Test
    void legacySkinsComeFirstWithFixedPreviewSettings() throws Exception {
        // NOT_A_MATERIAL names no Material constant, yet the assertions below still expect the
        // sword's skin to load beside it.
        write("skins.yml", """
                DIAMOND_SWORD:
                  old:
                    customModelData: 3
                    permission: p.old
                    available: {name: '&aOld', lore: [a]}
                    physical: {material: PAPER, customModelData: 4}
                NOT_A_MATERIAL:
                  other: {customModelData: 5}
                """);
        start();
        // get(0) is the legacy skin, so skins.yml entries come ahead of the sword's other skins.
        final Skin old = HyanseItemSkins.getAPI().getSkins(Material.DIAMOND_SWORD).get(0);
        assertEquals("old", old.name());
        assertEquals(3, old.customModelData());
        // None of these three keys is in the YAML, so these are the legacy defaults; additional
        // holds just the material key the skin sits under.
        assertEquals(ShowcaseType.RIGHT_ARM, old.previewType());
        assertEquals(5, old.previewDuration());
        assertEquals(List.of("DIAMOND_SWORD"), old.additional());
        assertEquals("§aOld", old.availableItem().getItemMeta().getDisplayName());
        // The physical section's own customModelData, 4, not the skin's 3.
        assertEquals(4, model(old.physicalItem()));
        // Five in all: the legacy skin plus four that this skins.yml does not define.
        assertEquals(5, HyanseItemSkins.getAPI().getSkins(Material.DIAMOND_SWORD).size());
    }

    @Test
    void iaEntriesTakeTheirItemAndKeepItsColourToThemselves() throws Exception {
        writeItems("ItemsAdder", "ruby: {material: LEATHER_HELMET, custom-model-data: 5001, color: {red: 200}}");
        write("skins/mixed.yml", skinFile("['ia;ruby', 'ia;missing', leather_boots]", 9));
        write("skins/blue.yml", skinFile("['ia;ruby', leather_leggings]", 8) + "default-color: {blue: 50}\n");
        start("v1_20_R2", "ItemsAdder");
        run("tick");
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        // ia;ruby adds leather_helmet, the material of the ruby item, while ia;missing adds none.
        assertEquals(Set.of("leather_helmet", "leather_boots", "leather_leggings"), Set.copyOf(api.getListOfMaterialThatHaveSkins()));
        assertEquals(9, api.getSkin(Material.LEATHER_BOOTS, "mixed").customModelData());
        assertNull(api.getSkin(Material.LEATHER_BOOTS, "mixed").defaultColor());
        // {blue: 50} gives 0,0,50 to both blue.yml entries, the ruby helmet included, not ruby's
        // red 200.
        assertEquals(Color.fromRGB(0, 0, 50), api.getSkin(Material.LEATHER_HELMET, "blue").defaultColor());
        assertEquals(Color.fromRGB(0, 0, 50), api.getSkin(Material.LEATHER_LEGGINGS, "blue").defaultColor());
    }
}
