/*
 * Loads the paint categories and their colours from color-gui.yml into a map keyed by the
 * category's config name. loadCategories must run before ColorInventory reads getCategories, and a
 * repeated call rebuilds the map from scratch. Categories come from the categories section, and
 * their colours from a separate colors section under the same key.
 */
package com.milerex.itemskins.inventory.colorsection.paintbuttons;

import com.milerex.itemskins.inventory.colorsection.ColorUtils;
import com.milerex.itemskins.inventory.colorsection.ConfigColor;
import com.milerex.itemskins.mdlib.utils.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.Nullable;

public class PaintManager {
    /**
     * A HashMap, so the iteration order of getCategories is not defined; each button still lands
     * in its own configured slot.
     */
    private final Map<String, ColorCategory> categories= new HashMap<>();

    public @Nullable ColorCategory getColor(String name){
        return categories.get(name);
    }

    public Collection<ColorCategory> getCategories() {
        // Returns the map's live values view, not a copy.
        return categories.values();
    }

    public void loadCategories(){
        // clear the categories
        categories.clear();

        FileConfiguration config = Config.getFileConfiguration("color-gui.yml");
        // With no categories section the map stays empty and the GUI shows no category buttons.
        if(!config.isConfigurationSection("categories")) return;

        // read the categories
        for (String categoryName: config.getConfigurationSection("categories").getKeys(false)){
            String path = "categories."+categoryName+".";
            // Missing slot or colour keys read as 0, so a category without a colour block gets
            // black.
            int slot = config.getInt(path+"slot");

            int red = config.getInt(path+"color.red");
            int green= config.getInt(path+"color.green");
            int blue = config.getInt(path+"color.blue");

            // Color.fromRGB throws IllegalArgumentException for a component outside 0 to 255.
            Color color = Color.fromRGB(red, green, blue);

            String name = config.getString(path+"name");
            List<String> lore = config.getStringList(path+"lore");

            ColorCategory colorCategory = new ColorCategory(categoryName,
                    color,
                    slot,
                    ColorUtils.createItem(color, ConfigColor.PAINT_BUTTON_MODEL_DATA, name, lore));

            // add to the categories map
            categories.put(categoryName,colorCategory);
        }

        // Runs as a second pass over the finished map. A category with no colors entry gets an
        // empty list and no colour buttons.
        categories.forEach((categoryName, colorCategory) -> {
            // retrieve un-parsed colors from config
            List<String> stringColors = config.getStringList("colors."+categoryName);

            // parse colors
            List<Color> colors = getColorFromString(stringColors);


            colorCategory.addColor(colors);
        });


    }



    private List<Color> getColorFromString(List<String> strings){
        List<Color> colors = new ArrayList<>();
        strings.forEach(string -> {
            colors.add(getColorFromString(string));
        });

        return colors;
    }

    private Color getColorFromString(String string){
        // An entry without a semicolon becomes white instead of being skipped.
        if (!string.contains(";")) return Color.fromRGB(255,255,255);

        // For example, "255;0;128" splits into 255, 0 and 128, giving that RGB colour; any parts
        // after the third are ignored.
        String[] split = string.split(";");

        int red = Integer.parseInt(split[0]);
        int green = Integer.parseInt(split[1]);
        int blue = Integer.parseInt(split[2]);
        return Color.fromRGB(red, green, blue);
    }
}
