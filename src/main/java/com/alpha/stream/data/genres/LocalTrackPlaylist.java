package com.alpha.stream.data.genres;

/**
 * The top tracks playlist of the device's country; its cover URL is its thumbnail.
 */
public class LocalTrackPlaylist extends TopTrackPlaylist {

    public void setUrl(String url) {
        setThumbnail(url);
    }
}
