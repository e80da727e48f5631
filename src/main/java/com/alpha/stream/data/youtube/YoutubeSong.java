/*
 * A data holder for one YouTube song, filled through its setters and read through the song
 * interface. Its list key marks it as a song row. Duration and view count are stored as given and
 * never converted, and the object never reports itself as a favorite.
 */
package com.alpha.stream.data.youtube;

import com.alpha.stream.data.I.Song;

public class YoutubeSong implements Song {

    private String youtubeId;
    private String title;
    private String thumbnail;
    private long duration;
    private String author;
    private long view_count;

    @Override
    public int getKey() {
        // The constant tells list code to treat this object as a song row, not a playlist row.
        return LIST_ITEM_SONG;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getViewCount() {
        // The value is 0 unless setViewCount was called.
        return view_count;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getYoutubeId() {
        return youtubeId;
    }

    @Override
    public boolean isFavorite() {
        // A constant false, so a favorite mark cannot be stored on this object.
        return false;
    }

    public void setViewCount(long view_count) {
        this.view_count = view_count;
    }
}
