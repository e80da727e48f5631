/*
 * Holds the top-chart playlist and the local-track playlist as one list item, so both can be shown
 * in a single row. Every instance reports the same key from getKey, taken from this class's hash
 * code.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.alpha.stream.data.genres.LocalTrackPlaylist;

import unnamed.Keyed;

public class TopChartAndLocalPlaylist implements Keyed {

    /**
     * This is the hash of the Class object, not of an instance, so all instances share it and are
     * grouped under one key.
     */
    public static int TOP_AND_LOCAL_PLAYLIST = TopChartAndLocalPlaylist.class.hashCode();
    private TopChartPlaylist topChartPlaylist;
    private LocalTrackPlaylist localTrackPlaylist;

    public TopChartAndLocalPlaylist(TopChartPlaylist topChartPlaylist, LocalTrackPlaylist localTrackPlaylist) {
        this.topChartPlaylist = topChartPlaylist;
        this.localTrackPlaylist = localTrackPlaylist;
    }

    public TopChartPlaylist getTopChartPlaylist() {
        return topChartPlaylist;
    }

    public LocalTrackPlaylist getLocalTrackPlaylist() {
        return localTrackPlaylist;
    }

    @Override
    public int getKey() {
        return TOP_AND_LOCAL_PLAYLIST;
    }
}
