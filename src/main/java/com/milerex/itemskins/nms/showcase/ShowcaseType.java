/*
 * Poses a skin preview can use; configs name one case-insensitively via valueOf.
 */
package com.milerex.itemskins.nms.showcase;

public enum ShowcaseType {

    HEAD,
    RIGHT_ARM,
    LEFT_ARM;

}
