package com.milerex.itemskins.api;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.mdlib.utils.Config;
import com.milerex.itemskins.mdlib.utils.ItemBuilder;
import com.milerex.itemskins.skins.Skin;
import com.milerex.itemskins.skins.SkinManager;
import com.milerex.itemskins.skins.utilities.SkinKey;
import com.milerex.itemskins.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Thin facade over the SkinManager that reads and writes the skin state kept in each item's
 * persistent data container.
 */
public record ItemSkinsAPI(SkinManager skinManager) {

    /**
     * Apply a skin into a item stack
     *
     * @param itemStack The item on which the skin needs to be applied
     * @param skin      The skin to be applied
     */
    public boolean applySkin(@NotNull ItemStack itemStack, @NotNull Skin skin) {
        // Passing null means only the skin's own default colour, if any, is applied to leather
        // items.
        return applySkin(itemStack, skin, null);
    }

    /**
     * Apply a skin into a item stack
     *
     * @param itemStack The item on which the skin needs to be applied
     * @param skin      The skin to be applied
     */
    public boolean applySkin(@NotNull ItemStack itemStack, @NotNull Skin skin, @Nullable Color color) {
        final ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) return false;

        meta.getPersistentDataContainer().set(SkinKey.SKIN_NAME, PersistentDataType.STRING, skin.name());

        // The original model data is recorded only if none is stored yet, so applying a second
        // skin over a first keeps the first original. An item without custom model data is
        // recorded as 0.
        Integer defaultData = meta.getPersistentDataContainer().get(SkinKey.PREVIOUS_MODEL, PersistentDataType.INTEGER);
        if (defaultData == null)
            meta.getPersistentDataContainer().set(SkinKey.PREVIOUS_MODEL, PersistentDataType.INTEGER, meta.hasCustomModelData() ? meta.getCustomModelData() : 0);

        // The material is recorded on the same first-write rule. This method never changes the
        // item type itself; it only stores the current type name for clearSkin.
        String defaultMaterial = meta.getPersistentDataContainer().get(SkinKey.PREVIOUS_MATERIAL, PersistentDataType.STRING);
        if (defaultMaterial == null)
            meta.getPersistentDataContainer().set(SkinKey.PREVIOUS_MATERIAL, PersistentDataType.STRING, itemStack.getType().name());

        // The original leather colour is saved whenever the skin changes the colour (its default
        // colour or a chosen one), on the same first-write rule as the model and material.
        if ((skin.defaultColor() != null || color != null) && meta instanceof final LeatherArmorMeta leatherMeta) {
            final Color originalColor = leatherMeta.getColor();
            if (skin.defaultColor() != null) leatherMeta.setColor(skin.defaultColor());
            if (!meta.getPersistentDataContainer().has(SkinKey.ORIGINAL_COLOR_RED, PersistentDataType.INTEGER)) {
                meta.getPersistentDataContainer().set(SkinKey.ORIGINAL_COLOR_RED, PersistentDataType.INTEGER, originalColor.getRed());
                meta.getPersistentDataContainer().set(SkinKey.ORIGINAL_COLOR_GREEN, PersistentDataType.INTEGER, originalColor.getGreen());
                meta.getPersistentDataContainer().set(SkinKey.ORIGINAL_COLOR_BLUE, PersistentDataType.INTEGER, originalColor.getBlue());
            }
        }

        // This runs after the snapshots above, so they hold the item's values from before the
        // skin.
        meta.setCustomModelData(skin.customModelData());
        // An explicit colour is set after the skin's default colour, so it overrides it.
        if (color != null && meta instanceof final LeatherArmorMeta colorMeta) colorMeta.setColor(color);

        // This replaces the item's attribute modifiers as a whole rather than merging with them.
        if (skin.attributeModifiers() != null) meta.setAttributeModifiers(skin.attributeModifiers());
        // getItemMeta returns a copy, so nothing above persists until the meta is written back.
        itemStack.setItemMeta(meta);
        return true;
    }

    /**
     * Creates an item carrying the skin, so it can later be applied on another itemStack
     *
     * @param skin The skin to use as a physical skin
     * @return The physical skin
     */
    public ItemStack createPhysicalSkin(final Skin skin) {
        // Both the name and the material are stored because skins are looked up per material. A
        // name alone cannot identify a skin.
        return new ItemBuilder(skin.physicalItem()).pdc(SkinKey.PHYSICAL_SKIN, skin.name())
                .pdc(SkinKey.PHYSICAL_SKIN_MATERIAL, skin.material().name())
                .build();
    }

    /**
     * This method creates an itemstack that can be used to return an itemstack to its original model data; see {@link #clearSkin(ItemStack)}
     *
     * @return the skin remover
     */
    public ItemStack createSkinRemover() {
        // The stored value 1 does not matter. isSkinRemover only checks that an INTEGER is present
        // under this key.
        return new ItemBuilder(Utils.createItem(Config.getFileConfiguration("config.yml"), "skin-remover"))
                .pdc(SkinKey.SKIN_REMOVER, 1)
                .build();
    }

    /**
     * Returns the item skin to its original model data
     *
     * @param itemStack item to be returned
     * @return skin cleaned or not
     */
    public boolean clearSkin(@NotNull ItemStack itemStack) {
        final ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) return false;

        // The type is restored before the model check, so it changes even if the method later
        // returns false. An unrecognised name leaves the type as it is.
        String previousMaterial = meta.getPersistentDataContainer().get(SkinKey.PREVIOUS_MATERIAL, PersistentDataType.STRING);
        if (previousMaterial != null) {
            Material material = Material.matchMaterial(previousMaterial);
            if (material != null) itemStack.setType(material);
        }

        final Integer customModelData = meta.getPersistentDataContainer().get(SkinKey.PREVIOUS_MODEL, PersistentDataType.INTEGER);
        // PREVIOUS_MODEL marks an item that went through applySkin. Without it, no other key is
        // touched.
        if (customModelData == null) return false;

        // This restores the stored value; 0 stands for an item that had no custom model data
        // before, which gets none again.
        meta.setCustomModelData(customModelData == 0 ? null : customModelData);

        if (meta instanceof final LeatherArmorMeta leatherMeta) {
            final Integer red = meta.getPersistentDataContainer().get(SkinKey.ORIGINAL_COLOR_RED, PersistentDataType.INTEGER);
            final Integer green = meta.getPersistentDataContainer().get(SkinKey.ORIGINAL_COLOR_GREEN, PersistentDataType.INTEGER);
            final Integer blue = meta.getPersistentDataContainer().get(SkinKey.ORIGINAL_COLOR_BLUE, PersistentDataType.INTEGER);
            // The original color is only stored when a skin changed the color
            if (red != null && green != null && blue != null) {
                final Color originalColor = Color.fromRGB(red, green, blue);
                leatherMeta.setColor(originalColor);
            }
        }

        // Every skin key is removed, so hasSkin returns false afterwards. A later applySkin then
        // snapshots the item's current state again.
        meta.getPersistentDataContainer().remove(SkinKey.SKIN_NAME);
        meta.getPersistentDataContainer().remove(SkinKey.PREVIOUS_MODEL);
        meta.getPersistentDataContainer().remove(SkinKey.PREVIOUS_MATERIAL);
        meta.getPersistentDataContainer().remove(SkinKey.FROM_PHYSICAL_SKIN);
        meta.getPersistentDataContainer().remove(SkinKey.ORIGINAL_COLOR_RED);
        meta.getPersistentDataContainer().remove(SkinKey.ORIGINAL_COLOR_GREEN);
        meta.getPersistentDataContainer().remove(SkinKey.ORIGINAL_COLOR_BLUE);

        // The meta taken before setType is written back onto the item with its restored type.
        itemStack.setItemMeta(meta);
        return true;

    }

    /**
     * Retrieves the skin applied to the item
     *
     * @param itemStack Item from which to extract the applied skin
     * @return Skin applied to the item
     */
    @Nullable
    public Skin getSkinFromItem(@NotNull ItemStack itemStack) {
        // hasSkin already returned false for a null meta, so the meta below is non-null.
        if (!hasSkin(itemStack)) return null;
        final ItemMeta itemMeta = itemStack.getItemMeta();
        final String skinName = itemMeta.getPersistentDataContainer().get(SkinKey.SKIN_NAME, PersistentDataType.STRING);
        // The lookup uses the item's current type, so the skin must be registered under that
        // material.
        return this.getSkin(itemStack.getType(), skinName);
    }

    /**
     * Retrieves the skin from the item
     *
     * @param itemStack Item from which to extract the applied skin
     * @return Skin applied to the item
     */
    @Nullable
    public Skin getSkinFromPhysicalSkin(final ItemStack itemStack) {
        if (!isPhysicalSkin(itemStack)) return null;
        final ItemMeta itemMeta = itemStack.getItemMeta();
        String skinName = itemMeta.getPersistentDataContainer().get(SkinKey.PHYSICAL_SKIN, PersistentDataType.STRING);
        // The material comes from the name stored on the physical item, not from the physical
        // item's own type.
        Material material = Material.matchMaterial(itemMeta.getPersistentDataContainer().get(SkinKey.PHYSICAL_SKIN_MATERIAL, PersistentDataType.STRING));
        return this.getSkin(material, skinName);
    }

    /**
     * Retrieves the skin
     *
     * @param material material the skin belongs to
     * @param name     name of the skin
     * @return the matching skin, or null if none was found
     */
    @Nullable
    public Skin getSkin(final Material material, @NotNull String name) {
        // Returns null when the material has no skin list. Names match case-sensitively, and the
        // first match wins if names repeat.
        List<Skin> skins = this.skinManager.getSkins(material);
        if (skins == null) return null;
        return skins.stream().filter(skin -> name.equals(skin.name())).findFirst().orElse(null);
    }

    /**
     * Retrieves all of the skins
     *
     * @param material skins to look for
     * @return list of skin
     */
    public List<Skin> getSkins(Material material) {
        // Returns a new list that is empty rather than null when there are no skins. Changing it
        // does not affect the manager.
        List<Skin> skins = new ArrayList<>();
        List<Skin> data = skinManager.getSkins(material);
        if (data != null) skins.addAll(data);
        return skins;
    }

    /**
     * Checks if the item has a skin
     *
     * @param itemStack It can be an item with or without a skin
     * @return False if the skin was not found
     */
    public boolean hasSkin(@NotNull ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta == null) return false;
        return itemMeta.getPersistentDataContainer().has(SkinKey.SKIN_NAME, PersistentDataType.STRING);
    }

    /**
     * The item has the physical skin key of the plugin
     *
     * @param itemStack Item containing the pdc
     * @return False if the pdc was not found
     */
    public boolean isPhysicalSkin(@NotNull ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta == null) return false;
        return itemMeta.getPersistentDataContainer().has(SkinKey.PHYSICAL_SKIN, PersistentDataType.STRING);
    }

    /**
     * The item has the skin remover key of the plugin
     *
     * @param itemStack Item containing the pdc
     * @return False if the pdc was not found
     */
    public boolean isSkinRemover(@NotNull ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta == null) return false;
        return itemMeta.getPersistentDataContainer().has(SkinKey.SKIN_REMOVER, PersistentDataType.INTEGER);
    }

    /**
     * Retrieves the list of materials with skins
     *
     * @return All the material that contains skins
     */
    public List<String> getListOfMaterialThatHaveSkins() {
        return this.skinManager.getMaterialsThatHaveSkins();
    }

    /**
     * Retrieves the list of skins from a material
     *
     * @param materialName Material with skins
     * @return All the skins of the material
     */
    public List<String> getListOfSkinsNameFromMaterial(String materialName) {
        return this.skinManager.getSkinsNameFromMaterial(materialName);
    }

    /**
     * @return the plugin
     */
    public HyanseItemSkins getPlugin() {
        return skinManager.getPlugin();
    }
}
