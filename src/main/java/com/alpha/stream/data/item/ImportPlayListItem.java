/*
 * Row for importing a playlist that carries a title. Its key is the class's identity hash, and
 * thumbnail is never set by the code here.
 */
package com.alpha.stream.data.item;

import unnamed.Keyed;

public class ImportPlayListItem implements Keyed{


    public static int LIST_ITEM_IMPORT_PLAYLIST = ImportPlayListItem.class.hashCode();

    private String title;
    private String thumbnail;

    public ImportPlayListItem(String title) {
        this.title = title;
    }

    @Override
    public int getKey() {
        return LIST_ITEM_IMPORT_PLAYLIST;
    }

    public String getTitle() {
        return title;
    }
}
