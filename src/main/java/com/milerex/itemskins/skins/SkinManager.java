/*
 * Builds the in-memory catalogue of skins from a legacy skins.yml and from every YAML file under
 * the plugin's skins folder, indexing each Skin by the material it applies to. load clears the
 * map, reads the old file, writes the bundled defaults when the folder is empty, then walks the
 * folder recursively; lookups return nothing until it has run. Each material entry in a file
 * becomes its own Skin sharing the file's name, permission, preview and item settings. The query
 * methods only read the map, which load rebuilds from scratch each time.
 */
package com.milerex.itemskins.skins;

import com.google.common.collect.Multimap;
import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.mdlib.utils.Logger;
import com.cryptomorin.xseries.XMaterial;
import com.milerex.itemskins.nms.showcase.ShowcaseType;
import com.milerex.itemskins.utils.Utils;

import dev.lone.itemsadder.api.CustomStack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SkinManager {

    /**
     * Leather items whose display items get re-created with the skin's default colour.
     */
    private static final Set<Material> COLORABLE_MATERIALS = EnumSet.of(
            Material.LEATHER_HORSE_ARMOR,
            Material.LEATHER_CHESTPLATE,
            Material.LEATHER_BOOTS,
            Material.LEATHER_HELMET,
            Material.LEATHER_LEGGINGS
    );

    /**
     * Skins per target material, in load order: old-config skins come first, then folder files.
     */
    private final Map<Material, List<Skin>> skinMap = new HashMap<>();
    private final HyanseItemSkins plugin;

    public SkinManager(HyanseItemSkins plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns null, not an empty list, for a material with no skins; the list returned is the
     * stored one.
     */
    @Nullable
    public List<Skin> getSkins(Material material) {
        return skinMap.get(material);
    }

    public void load() {
        // Cleared first so that calling load again replaces the skins instead of adding
        // duplicates.
        skinMap.clear();
        final long start = System.currentTimeMillis();
        Logger.info("Starting to load all skins...");

        /* Load the old config (if it exists) */
        loadOldConfig();

        File skinsDirectory = getMainDirectory();
        if (!skinsDirectory.exists())
            skinsDirectory.mkdirs();

        // Defaults are written only when the folder holds nothing at all, so deleting one bundled
        // file does not bring it back while other files remain.
        if (skinsDirectory.listFiles().length == 0) {
            Logger.info("There are no skins found! Generating the default skins config...");
            plugin.saveResource("skins/darkmagic/darkmagic_sword.yml", false);
            plugin.saveResource("skins/darkmagic/darkmagic_pickaxe.yml", false);
            plugin.saveResource("skins/darkmagic/darkmagic_axe.yml", false);
            plugin.saveResource("skins/darkmagic/darkmagic_shovel.yml", false);
            plugin.saveResource("skins/darkmagic/darkmagic_hoe.yml", false);
            plugin.saveResource("skins/darkmagic/darkmagic_bow.yml", false);
            plugin.saveResource("skins/darkmagic/darkmagic_crossbow.yml", false);
            plugin.saveResource("skins/darksaber.yml", false);
            plugin.saveResource("skins/doomhammer.yml", false);
        }

        loadFolder(getMainDirectory());
        Logger.info("All skins are successfully loaded (took {ms}ms)".replace("{ms}", "" + (System.currentTimeMillis() - start)));
    }

    private void loadFolder(@NotNull final File folder) {
        // Any entry that lists children is treated as a directory and walked recursively, so skins
        // can sit at any depth.
        for (File file : folder.listFiles()) {
            if (file.listFiles() != null) {
                this.loadFolder(file);
            } else if (file.isFile()) {
                FileConfiguration config = YamlConfiguration.loadConfiguration(file);

                // The skin name is the file name up to its first dot or semicolon, e.g.
                // "darkmagic_sword.yml" gives "darkmagic_sword".
                final String name = file.getName().replace(".", ";").split(";")[0];
                Logger.info("Loading '" + file.getName() + "' skins (from '" + folder.getName() + "' directory)");

                List<String> materialEntries = new ArrayList<>();
                // material may be one string or a list; both end up as a list of entries.
                if (config.isList("material")) {
                    materialEntries.addAll(config.getStringList("material"));
                } else {
                    materialEntries.add(config.getString("material"));
                }

                // Each entry yields a separate Skin with the same name. For example, material:
                // [DIAMOND_SWORD, NETHERITE_SWORD] stores one skin under each key, and both keep
                // the full entry list as additional.
                for (String s : materialEntries) {
                    Material material = null;
                    int customModelData = 0;
                    Multimap<Attribute, AttributeModifier> attributeModifiers = null;
                    // Each entry starts without a colour, so an ItemsAdder item's colour stays with
                    // its own entry.
                    Color defaultColor = null;

                    // Entries with a semicolon are prefixed ids; only the "ia" prefix is handled,
                    // and any other prefix leaves material null, so that entry is skipped below.
                    if (s.contains(";")) {
                        String[] split = s.split(";");
                        if (split[0].equalsIgnoreCase("ia")) {
                            CustomStack iaItem = CustomStack.getInstance(split[1]);
                            if (iaItem == null) {
                                Logger.info("There is no ItemsAdder item with id '" + split[1] + "'");
                                continue;
                            }

                            // Material, model number, attribute modifiers and any leather colour
                            // all come from the ItemsAdder item rather than from the file.
                            ItemStack iaItemStack = iaItem.getItemStack();
                            ItemMeta itemMeta = iaItemStack.getItemMeta();
                            material = iaItemStack.getType();
                            customModelData = itemMeta.getCustomModelData();
                            attributeModifiers = itemMeta.getAttributeModifiers();
                            if (itemMeta instanceof LeatherArmorMeta leather) {
                                defaultColor = leather.getColor();
                            }
                        }
                    } else {
                        // Plain names are resolved through XMaterial, and the file-wide
                        // custom-model-data key supplies the model number.
                        material = XMaterial.matchXMaterial(s.toUpperCase()).get().parseMaterial();
                        customModelData = config.getInt("custom-model-data");
                    }

                    // A missing custom-model-data key reads as 0, so such entries are dropped
                    // along with unresolved ones.
                    if (material == null || customModelData == 0)
                        continue;

                    final String permission = config.getString("permission");

                    // Any one colour key is enough; missing components read as 0, so red: 255
                    // alone gives (255, 0, 0), and this replaces an ItemsAdder leather colour.
                    // Color.fromRGB rejects components outside 0–255.
                    if (config.get("default-color.red") != null
                            || config.get("default-color.green") != null
                            || config.get("default-color.blue") != null) {
                        defaultColor = Color.fromRGB(
                                config.getInt("default-color.red"),
                                config.getInt("default-color.green"),
                                config.getInt("default-color.blue")
                        );
                    }

                    // The type is matched case-insensitively, e.g. "right_arm" becomes RIGHT_ARM;
                    // an unknown name makes valueOf throw.
                    final ShowcaseType type = ShowcaseType.valueOf(config.getString("preview-skin.type").toUpperCase());
                    final int duration = config.getInt("preview-skin.duration");
                    // Angles are read as doubles and narrowed to float to fit Skin.
                    final float x = (float) config.getDouble("preview-skin.eulerAngle.x");
                    final float y = (float) config.getDouble("preview-skin.eulerAngle.y");
                    final float z = (float) config.getDouble("preview-skin.eulerAngle.z");

                    ItemStack available = Utils.createItem(config, "available-item");
                    ItemStack unavailable = Utils.createItem(config, "unavailable-item");
                    ItemStack physical = Utils.createItem(config, "physical-item");

                    // Only the leather materials listed above are rebuilt with the colour; for
                    // every other material the colour stays on the Skin but the display items stay
                    // uncoloured.
                    if (COLORABLE_MATERIALS.contains(material) && defaultColor != null) {
                        available = Utils.createItem(config, "available-item", defaultColor);
                        unavailable = Utils.createItem(config, "unavailable-item", defaultColor);
                        physical = Utils.createItem(config, "physical-item", defaultColor);
                    }

                    boolean colorable = config.getBoolean("colorable");
                    // materialEntries is passed to every Skin from this file, so they all share
                    // one additional list.
                    final Skin skin = new Skin(
                            name,
                            material,
                            customModelData,
                            permission,
                            type,
                            duration,
                            x,
                            y,
                            z,
                            available,
                            unavailable,
                            physical,
                            materialEntries,
                            defaultColor,
                            colorable,
                            attributeModifiers
                    );

                    // Gets the material's list or creates it on first use, so skins from several
                    // files for the same material pile up under one key.
                    List<Skin> skinsList = skinMap.get(material);
                    if (!this.skinMap.containsKey(material)) {
                        skinsList = new ArrayList<>();
                        this.skinMap.put(material, skinsList);
                    }

                    skinsList.add(skin);
                }
            }
        }
    }

    private void loadOldConfig() {
        // Legacy single-file format kept in the data folder root; if it is absent this step does
        // nothing.
        File oldSkins = new File(plugin.getDataFolder(), "skins.yml");
        if (!oldSkins.exists()) return;

        final FileConfiguration skins = YamlConfiguration.loadConfiguration(oldSkins);

        /* Load the old configuration, if it still exists */
        for (final Material material : Material.values()) {
            // Top-level sections must be named exactly as the Material constant, e.g.
            // DIAMOND_SWORD, since each constant's name is looked up.
            if (!skins.isConfigurationSection(material.name())) continue;

            for (final String skinName : skins.getConfigurationSection(material.name()).getKeys(false)) {
                Logger.info("Loading '" + skinName + "' skins (from the old config)");

                // The trailing dot lets each key below be appended directly, e.g.
                // DIAMOND_SWORD.myskin.permission.
                final String path = material.name() + "." + skinName + ".";

                final int customModelData = skins.getInt(path + "customModelData");
                final String permission = skins.getString(path + "permission");

                final String availableName = skins.getString(path + "available.name");
                final List<String> availableLore = skins.getStringList(path + "available.lore");
                final boolean availableGlowing = skins.getBoolean(path + "available.glowing");

                final String unAvailableName = skins.getString(path + "unAvailable.name");
                final List<String> unAvailableLore = skins.getStringList(path + "unAvailable.lore");
                final boolean unAvailableGlowing = skins.getBoolean(path + "unAvailable.glowing");

                final String physicalMaterial = skins.getString(path + "physical.material");
                final int physicalCustomModelData = skins.getInt(path + "physical.customModelData");
                final String physicalName = skins.getString(path + "physical.name");
                final boolean physicalGlowing = skins.getBoolean(path + "physical.glowing");
                final List<String> physicalLore = skins.getStringList(path + "physical.lore");

                // Legacy skins get fixed preview settings (RIGHT_ARM, duration 5, angles 261, 278
                // and 0), no colour, no colouring and no modifiers, and their only extra entry is
                // their own material. Unlike folder skins, they are kept even when custom model
                // data is 0.
                final Skin skin = new Skin(
                        skinName,
                        material,
                        customModelData,
                        permission,
                        ShowcaseType.RIGHT_ARM,
                        5,
                        261,
                        278,
                        0,
                        Utils.createItem(material.name(), availableName, availableLore, availableGlowing, customModelData),
                        Utils.createItem(material.name(), unAvailableName, unAvailableLore, unAvailableGlowing, customModelData),
                        Utils.createItem(physicalMaterial, physicalName, physicalLore, physicalGlowing, physicalCustomModelData),
                        Collections.singletonList(material.name()),
                        null,
                        false,
                        null
                );

                List<Skin> skinsList = skinMap.get(material);
                if (!this.skinMap.containsKey(material)) {
                    skinsList = new ArrayList<>();
                    this.skinMap.put(material, skinsList);
                }

                skinsList.add(skin);
            }
        }
    }

    public List<String> getMaterialsThatHaveSkins() {
        // Lower-cased material names, in HashMap iteration order, as an unmodifiable list.
        return skinMap.keySet().stream().map(material -> material.name().toLowerCase()).toList();
    }

    public List<String> getSkinsNameFromMaterial(String materialName) {
        // matchMaterial ignores case, so "diamond_sword" finds DIAMOND_SWORD; unknown names and
        // materials without skins give a new empty list, while a match gives an unmodifiable one.
        final Material material = Material.matchMaterial(materialName);
        if (material == null) return new ArrayList<>();

        final List<Skin> skins = skinMap.get(material);
        if (skins == null) return new ArrayList<>();
        return skins.stream().map(Skin::name).toList();
    }

    private File getMainDirectory() {
        // The skins folder inside the plugin's data folder, used both for the emptiness check and
        // as the root of the recursive walk.
        return new File(plugin.getDataFolder() + File.separator + "skins");
    }

    public HyanseItemSkins getPlugin() {
        return plugin;
    }
}
