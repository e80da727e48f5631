/*
 * Read-only song view for display lists: metadata, YouTube id and favorite flag, plus a list item
 * type constant.
 */
package com.alpha.stream.data.I;

import unnamed.DisplayItem;

public interface Song extends DisplayItem {

    int LIST_ITEM_SONG = Song.class.hashCode();

    String getTitle();

    String getAuthor();

    long getDuration();

    long getViewCount();

    String getThumbnail();

    String getYoutubeId();

    boolean isFavorite();
}
