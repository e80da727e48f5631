/*
 * Read-only view of an online playlist: title, channel id, item count, url, thumbnail and text id.
 */
package com.alpha.stream.data.I;

import unnamed.Keyed;

public interface IPlaylist extends Keyed {

    int LIST_ITEM_PLAYLIST = IPlaylist.class.hashCode();

    String getTitle();

    String getChannelId();

    int getCount();

    String getUrl();

    String getThumbnail();

    String getPlaylistId();
}
