package com.alpha.stream.data.genres.stream.playlist;

import com.alpha.stream.data.I.IPlaylist;

/**
 * The new music section: its playlists side by side in one row.
 */
public class NewList extends GenresList<IPlaylist> {

    public static int LIST_NEW_ITEMS = NewList.class.hashCode();

    @Override
    public int getKey() {
        return LIST_NEW_ITEMS;
    }
}
