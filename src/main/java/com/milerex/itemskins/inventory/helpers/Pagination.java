/*
 * Splits a skin list into numbered pages, sized by the configured GUI skin slot count, and keeps
 * the material the pages belong to. The constructor fills a map from page number (starting at 1)
 * to that page's skins and counts the pages in totalPage. Callers move currentPage themselves, and
 * use nextPage and previousPage to test whether a neighbouring page exists before calling
 * getItems.
 */
package com.milerex.itemskins.inventory.helpers;

import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.skins.Skin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Pagination {
    private final Map<Integer, List<Skin>> pageItems = new HashMap<>();
    public int totalPage = 1;
    public int currentPage = 1;

    private final Material material;

    @SuppressWarnings("SpellCheckingInspection")
    public Pagination(Material material, List<Skin> items) {
        this.material = material;
        int maxPerPage = ConfigValue.GUI_SKIN_SLOTS.size();
        if (items.size() < maxPerPage) {
            pageItems.put(totalPage, items);
        } else {
            List<Skin> pItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // With 3 slots and 7 skins, indexes 3 and 6 close pages 1 and 2, and index 6 also
                // stores page 3, which ends up holding only the last skin.
                if (i % maxPerPage == 0 && i != 0) {
                    pageItems.put(totalPage, pItems);
                    pItems = new ArrayList<>();
                    totalPage++;
                }
                // the last page is stored before its final item is added; the list is shared
                if (i == items.size() - 1) {
                    pageItems.put(totalPage, pItems);
                }
                pItems.add(items.get(i));
            }
        }
    }

    public Material material() {
        return this.material;
    }

    public boolean nextPage() {
        return pageItems.get(currentPage + 1) != null;
    }

    public boolean previousPage() {
        return pageItems.get(currentPage - 1) != null;
    }

    public List<Skin> getItems(int page) {
        return pageItems.get(page);
    }
}
