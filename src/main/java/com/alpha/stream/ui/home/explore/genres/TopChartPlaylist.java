/*
 * Keyed tile data with a title and an image URL: setThumbnail stores the value that getUrl
 * returns, and every instance shares the class hash code as its key.
 */
package com.alpha.stream.ui.home.explore.genres;

import unnamed.Keyed;

/**
 * The tile that opens the top chart.
 */
public class TopChartPlaylist implements Keyed {

    public static int LIST_TOP_CHART_ITEM = TopChartPlaylist.class.hashCode();

    private String title;
    private String thumbnail;

    @Override
    public int getKey() {
        return LIST_TOP_CHART_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
