/*
 * Data-free divider row whose key is the class's identity hash; create just returns a new
 * instance, and each call returns a distinct object.
 */
package com.alpha.stream.data.item;

import unnamed.Keyed;

public class DivideLineItem implements Keyed {

    public static int LIST_DIVIDE_LINE_ITEM = DivideLineItem.class.hashCode();

     @Override
    public int getKey() {
        return LIST_DIVIDE_LINE_ITEM;
    }

    public static DivideLineItem create() {
        return new DivideLineItem();
    }
}
