/*
 * Genre list entry filled through setters named unlike the fields they fill: setName sets the
 * title that both getTitle and getName return, setChannelId sets the id and setImageUrl sets the
 * thumbnail.
 */
package com.alpha.stream.data.genres;

/**
 * A channel shown as a genre; the raw genres list is parsed into these.
 */
public class Genres implements IGenres {

    /**
     * The class hash code, so every Genres item shares one list key.
     */
    public static int LIST_GENRES_ITEM = Genres.class.hashCode();

    private String id;
    private String title;
    private String thumbnail;

    @Override
    public int getKey() {
        return LIST_GENRES_ITEM;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setChannelId(String channelId) {
        this.id = channelId;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    public void setImageUrl(String imageUrl) {
        this.thumbnail = imageUrl;
    }
}
