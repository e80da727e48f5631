/*
 * Read-only view of a locally stored playlist: title, timestamp and numeric id.
 */
package com.alpha.stream.data.I;

import unnamed.Keyed;

public interface ILocalPlaylist extends Keyed {

    int LIST_ITEM_PLAYLIST = ILocalPlaylist.class.hashCode();

    String getTitle();

    long getTimestamp();

    long getPlaylistId();
}
