/*
 * Contract for playing a preview described by ShowcaseData, with a completion callback.
 */
package com.milerex.itemskins.nms.showcase;

public interface ShowcaseItem {

    void preview(final ShowcaseData data, final Runnable finish);

}
