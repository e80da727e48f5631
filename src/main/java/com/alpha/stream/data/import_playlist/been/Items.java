/*
 * Gson model of one item of a list response, nested as the JSON is: a snippet with title, channel
 * title, thumbnails and resource id, and content details with duration and related playlists.
 * Fields the response lacks stay null, or zero for the view count. Only some of the fields have
 * getters.
 */
package com.alpha.stream.data.import_playlist.been;

import com.google.gson.annotations.SerializedName;

/**
 * An item of a list response (playlist, playlist item, video or channel). The field names are the
 * API's, which SongForNextPlayer reads back when an item is written out as JSON.
 */
public class Items {
    private String id;
    private Snippet snippet;
    private ContentDetails contentDetails;
    private Statistics statistics;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class Snippet {
        private String title;
        private String channelTitle;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        /**
         * The JSON key is default, a Java keyword, so the field takes another name and this
         * annotation maps it back.
         */
        @SerializedName("default")
        private Thumbnail defaultThumbnail;
        private Thumbnail medium;

        public Thumbnail getDefaultThumbnail() {
            return defaultThumbnail;
        }

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class ContentDetails {
        /**
         * Kept as the string the response carries, with no getter in this class.
         */
        private String duration;
        private RelatedPlaylists relatedPlaylists;

        public RelatedPlaylists getRelatedPlaylists() {
            return relatedPlaylists;
        }
    }

    public static class RelatedPlaylists {
        private String likes;

        public String getLikes() {
            return likes;
        }
    }

    public static class Statistics {
        private long viewCount;
    }
}
