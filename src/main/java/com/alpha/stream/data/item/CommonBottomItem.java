/*
 * Row marker with no data; its key, the class's identity hash, marks the common bottom row type.
 */
package com.alpha.stream.data.item;

import unnamed.Keyed;

public class CommonBottomItem implements Keyed {

    public static int LIST_COMMON_BOTTOM_ITEM = CommonBottomItem.class.hashCode();

    @Override
    public int getKey() {
        return LIST_COMMON_BOTTOM_ITEM;
    }
}
