package com.alpha.stream.data.import_playlist.been;

import java.util.List;

/**
 * One page of a YouTube Data API v3 list response.
 */
public class PlaylistBeen {
    private String nextPageToken;
    private List<Items> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Items> getItems() {
        return items;
    }
}
