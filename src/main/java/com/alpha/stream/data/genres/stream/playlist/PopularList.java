package com.alpha.stream.data.genres.stream.playlist;

import com.alpha.stream.data.I.IPlaylist;

/**
 * The popular section: its playlists as a row of genre cards.
 */
public class PopularList extends GenresList<IPlaylist> {

    public static int LIST_POPULAR_ITEMS = PopularList.class.hashCode();

    @Override
    public int getKey() {
        return LIST_POPULAR_ITEMS;
    }
}
