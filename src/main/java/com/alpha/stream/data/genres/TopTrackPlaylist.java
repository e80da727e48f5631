package com.alpha.stream.data.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

/**
 * A playlist of the top tracks, new music or popular lists, keyed apart from other playlists.
 */
public class TopTrackPlaylist extends YoutubePlaylist {

    public static int LIST_TOP_TRACK_ITEM = TopTrackPlaylist.class.hashCode();

    @Override
    public int getKey() {
        return LIST_TOP_TRACK_ITEM;
    }
}
