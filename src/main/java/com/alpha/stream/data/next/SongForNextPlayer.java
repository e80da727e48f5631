/*
 * Holds one YouTube video resource as public fields named after its JSON keys for Gson, and
 * exposes it through the Song getters. Each getter tolerates missing nested blocks by returning
 * null, 0 or false instead of throwing.
 */
package com.alpha.stream.data.next;

import android.support.v4.media.MediaMetadataCompat;

import com.alpha.stream.data.I.Song;

import java.io.Serializable;

import unnamed.DurationParser;
import com.google.gson.annotations.SerializedName;

public class SongForNextPlayer implements Song, Serializable {

    public String id;
    public String kind;
    public Snippet snippet;
    public Statistics statistics;
    public ContentDetails contentDetails;
    public MediaMetadataCompat metadata;
    public boolean isFavorite;

    @Override
    public int getKey() {
        // Uses the shared Song.LIST_ITEM_SONG key, so this row is treated like any other Song row.
        return Song.LIST_ITEM_SONG;
    }


    public static class ContentDetails implements Serializable {
        public String duration;
        public long current;
    }

    public static class Snippet implements Serializable {
        public String channelTitle;
        public String title;
        public Thumbnails thumbnails;
    }

    public static class Thumbnails implements Serializable {
        /**
         * The JSON key "default" is a Java keyword, so the field takes another name and
         * SerializedName maps the key to it.
         */
        @SerializedName(value = "default")
        public Thumbnail defaultThumbnail;
        public Thumbnail medium;
        public Thumbnail high;
        public Thumbnail standard;
        public Thumbnail maxres;
    }

    public static class Thumbnail implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    /**
     * This class is package-private, and its data is reached only through getViewCount, which
     * returns 0 when the block is missing.
     */
    static class Statistics implements Serializable {
        long viewCount;
    }

    @Override
    public String getTitle() {
        return snippet == null ? null : snippet.title;
    }

    @Override
    public String getAuthor() {
        return snippet == null ? null : snippet.channelTitle;
    }

    @Override
    public long getDuration() {

        // Returns 0 when contentDetails or its duration is missing. Otherwise an ISO 8601 string
        // such as PT3M20S is passed to DurationParser.
        return contentDetails == null || contentDetails.duration == null
                ? 0 : DurationParser.parseIsoDuration(contentDetails.duration);
    }

    @Override
    public long getViewCount() {
        return statistics == null ? 0 : statistics.viewCount;
    }

    @Override
    public String getThumbnail() {
        if (snippet == null || snippet.thumbnails == null) {
            return null;
        }

        // Prefers the medium thumbnail and falls back to the default one; high, standard and
        // maxres are never read here.
        Thumbnail thumbnail = snippet.thumbnails.medium == null
                ? snippet.thumbnails.defaultThumbnail
                : snippet.thumbnails.medium;

        return thumbnail == null ? null : thumbnail.url;
    }

    @Override
    public String getYoutubeId() {
        return id;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

}
