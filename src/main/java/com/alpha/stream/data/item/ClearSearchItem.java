/*
 * Row marker with no data; its key, the class's identity hash, marks the search-clear row type.
 */
package com.alpha.stream.data.item;

import unnamed.Keyed;

public class ClearSearchItem implements Keyed {

    public static int LIST_SEARCH_CLEAR_ITEM = ClearSearchItem.class.hashCode();

    @Override
    public int getKey() {
        return LIST_SEARCH_CLEAR_ITEM;
    }

}
