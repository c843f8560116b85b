/*
 * Checks what the plugin does when enabled: the default files it writes, skin files loaded from
 * nested folders with every option read, and ItemsAdder skins, which resolve only after that
 * plugin's data load. A skin file written after start stays unknown until a reload.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milerex.itemskins.api.ItemSkinsAPI;
import com.milerex.itemskins.nms.showcase.ShowcaseType;
import com.milerex.itemskins.skins.Skin;

import dev.lone.itemsadder.api.Events.ItemsAdderLoadDataEvent;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.junit.jupiter.api.Test;

/** The plugin's start, its skin files and the ItemsAdder data load. */
class LoadingJobsTest extends ServerTest {

    /**
     * A skin file with every option: two materials in mixed case, a colour, a preview pose and
     * three items, written to a nested folder below.
     */
    static final String ROD = """
            material: [stick, FEATHER]
            custom-model-data: 7
            permission: skin.rod
            colorable: true
            default-color: {red: 10}
            preview-skin: {type: left_arm, duration: 3, eulerAngle: {x: 1.5, y: 2, z: 3}}
            available-item: {material: PAPER, display-name: '&aRod', custom-model-data: 7, glowing: true}
            unavailable-item: {material: BARRIER}
            physical-item: {material: NAME_TAG, lore: [physical]}
            """;

    @Test
    void serverEnablesThePluginWithItsDefaults() throws Exception {
        start();
        for (String path : List.of("config.yml", "gui.yml", "color-gui.yml", "skins/darksaber.yml", "skins/doomhammer.yml",
                "skins/darkmagic/darkmagic_sword.yml", "skins/darkmagic/darkmagic_crossbow.yml"))
            assertTrue(file(path).isFile(), path);
        // Among the default skins only darkmagic_bow is listed for the lowercase name bow.
        assertEquals(List.of("darkmagic_bow"), HyanseItemSkins.getAPI().getListOfSkinsNameFromMaterial("bow"));
        write("skins/stick.yml", skinFile("stick", 7));
        // Firing the ItemsAdder load event does not read skin files again, so a stick skin written
        // after start stays unknown.
        server.getPluginManager().callEvent(new ItemsAdderLoadDataEvent());
        assertNull(HyanseItemSkins.getAPI().getSkin(Material.STICK, "stick"));
    }

    @Test
    void skinFilesLoadFromEveryFolder() throws Exception {
        write("skins/tools/old/rod.yml", ROD);
        start();
        // With a skin file present before start, the default skin files are not written.
        assertFalse(file("skins/darksaber.yml").exists());
        final ItemSkinsAPI api = HyanseItemSkins.getAPI();
        final Skin rod = api.getSkin(Material.FEATHER, "rod");
        // additional keeps the material names as written, case included, while a lookup by either
        // material finds the skin.
        assertEquals(List.of("stick", "FEATHER"), rod.additional());
        assertEquals(7, api.getSkin(Material.STICK, "rod").customModelData());
        // default-color gives only red: 10, so the colour is 10, 0, 0 with the missing channels
        // read as 0.
        assertEquals(Color.fromRGB(10, 0, 0), rod.defaultColor());
        assertTrue(rod.colorable());
        assertEquals(ShowcaseType.LEFT_ARM, rod.previewType());
        assertEquals(3, rod.previewDuration());
        // The x angle reads as the float 1.5; glowing: true shows as an enchantment on the
        // available item, and &a becomes §a.
        assertEquals(1.5f, rod.previewX());
        assertEquals("§aRod", rod.availableItem().getItemMeta().getDisplayName());
        assertTrue(rod.availableItem().getItemMeta().hasEnchants());
        assertEquals(Material.BARRIER, rod.unavailableItem().getType());
        assertEquals(List.of("physical"), rod.physicalItem().getItemMeta().getLore());
    }

    @Test
    void itemsAdderDataLoadResolvesIaSkins() throws Exception {
        // The ItemsAdder item ruby is a leather helmet with model data 5001, red 200 and 3 armour,
        // and the skin's material names it as ia;ruby.
        writeItems("ItemsAdder", "ruby: {material: LEATHER_HELMET, custom-model-data: 5001, color: {red: 200}, attributes: {GENERIC_ARMOR: 3}}");
        write("skins/ruby.yml", skinFile("ia;ruby", 1));
        start("v1_20_R2", "ItemsAdder");
        // Before the data load the ia skin is unresolved, so there is no leather helmet skin named
        // ruby.
        assertNull(HyanseItemSkins.getAPI().getSkin(Material.LEATHER_HELMET, "ruby"));
        write("gui.yml", "title: Reloaded\nsize: 9\n");
        // By the time the player has joined and opened the GUI, ruby has taken the ItemsAdder
        // item's model data, colour and attribute, and the GUI shows the title from gui.yml
        // rewritten after start.
        run("join Steve", "as Steve itemskins");
        final Skin ruby = HyanseItemSkins.getAPI().getSkin(Material.LEATHER_HELMET, "ruby");
        assertEquals(5001, ruby.customModelData());
        assertEquals(Color.fromRGB(200, 0, 0), ruby.defaultColor());
        assertEquals(3, ruby.attributeModifiers().get(Attribute.GENERIC_ARMOR).iterator().next().getAmount());
        assertEquals("Reloaded", server.getPlayerExact("Steve").getOpenInventory().getTitle());
    }
}
