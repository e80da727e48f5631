/*
 * A data holder for one YouTube playlist entry, filled through its setters and read through the
 * playlist interface. Setting a field only stores the value. The list key marks it as a playlist
 * row, its size is reported as the item count, and its author is returned as the channel id.
 */
package com.alpha.stream.data.youtube;

import com.alpha.stream.data.I.IPlaylist;

public class YoutubePlaylist implements IPlaylist {

    private String youtubeId;
    private String title;
    private String thumbnail;
    private int size;
    private String author;
    private String country;
    private String type;

    @Override
    public int getKey() {
        // The constant tells list code to treat this object as a playlist row, not a song row.
        return LIST_ITEM_PLAYLIST;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getChannelId() {
        // The channel id is whatever was passed to setAuthor, since no separate channel field
        // exists.
        return author;
    }

    @Override
    public int getCount() {
        // The count is the value passed to setSize and is 0 until that is called.
        return size;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getUrl() {
        return thumbnail;
    }

    @Override
    public String getPlaylistId() {
        return youtubeId;
    }

    /**
     * Country and type have accessors only on this class, so code that holds the object as the
     * playlist interface cannot reach them.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
