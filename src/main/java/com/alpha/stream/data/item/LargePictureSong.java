/*
 * Song wrapper that gives the wrapped song its own list key and passes every other call through to
 * it. setSong must be called before any getter, since each getter reads the wrapped song directly.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.Song;

/** The lead song of the top chart, shown with a large picture. */
public class LargePictureSong implements Song {
    public static int LIST_LARGE_PICTURE_SONG = LargePictureSong.class.hashCode();
    private Song song;

    public void setSong(Song song) {
        this.song = song;
    }

    @Override
    public int getKey() {
        return LIST_LARGE_PICTURE_SONG;
    }

    @Override
    public String getTitle() {
        return song.getTitle();
    }

    /**
     * There is no channel title of its own: this returns the wrapped song's author, as getAuthor
     * does.
     */
    public String getChannelTitle() {
        return song.getAuthor();
    }

    @Override
    public String getAuthor() {
        return song.getAuthor();
    }

    @Override
    public long getDuration() {
        return song.getDuration();
    }

    @Override
    public long getViewCount() {
        return song.getViewCount();
    }

    @Override
    public String getThumbnail() {
        return song.getThumbnail();
    }

    @Override
    public String getYoutubeId() {
        return song.getYoutubeId();
    }

    @Override
    public boolean isFavorite() {
        return song.isFavorite();
    }
}
