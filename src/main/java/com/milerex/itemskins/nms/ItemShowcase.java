package com.milerex.itemskins.nms;

import com.milerex.itemskins.HyanseItemSkins;
import com.milerex.itemskins.mdlib.utils.Logger;
import com.milerex.itemskins.nms.showcase.ShowcaseData;
import com.milerex.itemskins.nms.showcase.ShowcaseItem;

/**
 * Hands previews to the ShowcaseItem of the running server's version.
 */
public class ItemShowcase {

    private static ShowcaseItem showcaseItem;

    /**
     * Picks the class from the package of the server's class: v1_20_R2 gives
     * com.milerex.itemskins.v1_20_r2.ShowcaseItem. Without one, previews show nothing.
     */
    public static void init(final HyanseItemSkins plugin) {
        final String serverPackage = plugin.getServer().getClass().getPackage().getName();
        final String version = serverPackage.substring(serverPackage.lastIndexOf('.') + 1).toLowerCase();
        try {
            showcaseItem = (ShowcaseItem) Class.forName("com.milerex.itemskins." + version + ".ShowcaseItem")
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Logger.warning("Skin previews are not supported on this server version (" + version + ")");
        }
    }

    public static void showcase(final ShowcaseData data, final Runnable finish) {
        if (showcaseItem != null) showcaseItem.preview(data, finish);
    }
}
