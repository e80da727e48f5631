package com.alpha.stream.data.item;

import com.alpha.stream.data.I.ILocalPlaylist;

/** A stored playlist on the Personal tab; the timestamp is the playlist's row id. */
public class LocalPlaylist implements ILocalPlaylist {
    private String title;
    private String thumbnail;
    private long timestamp;

    public LocalPlaylist(String title, String thumbnail, long timestamp) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.timestamp = timestamp;
    }

    @Override
    public int getKey() {
        return LIST_ITEM_PLAYLIST;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getPlaylistId() {
        return timestamp;
    }

    /** The TYPE the default rows carry: 0 liked, 1 history, 2 a playlist the user made. */
    public int getType() {
        return timestamp < 2 ? (int) timestamp : 2;
    }
}
