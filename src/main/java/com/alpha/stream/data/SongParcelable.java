/*
 * Carries one song's metadata plus a playback position across Android component or process
 * boundaries as a Parcelable, and also exposes it through the Song interface. writeToParcel fixes
 * the parcel layout, and both the Parcel constructor and readFromParcel must read the same eight
 * fields in the same order, because a Parcel stores no field names. copyFrom fills the object from
 * any Song, and toNextPlayerSong converts it into the SongForNextPlayer shape.
 */
package com.alpha.stream.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;

public class SongParcelable implements Parcelable, Song {

    private String author;
    private String title;
    private String thumbnail;
    private String youtubeid;

    private long duration;
    private long viewcount;
    /**
     * Playback position; it is not part of Song, is set only through setCurrent or a parcel, and
     * is carried into toNextPlayerSong's contentDetails.
     */
    private long current;

    private boolean isFavorite;

    /**
     * The platform uses this to rebuild instances from a parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<SongParcelable> CREATOR = new Creator<SongParcelable>() {

        @Override
        public SongParcelable createFromParcel(android.os.Parcel source) {
            return new SongParcelable(source);
        }

        @Override
        public SongParcelable[] newArray(int size) {
            return new SongParcelable[size];
        }
    };

    public SongParcelable() {
    }

    protected SongParcelable(Parcel in) {

        author = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        youtubeid = in.readString();
        duration = in.readLong();
        viewcount = in.readLong();
        current = in.readLong();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isFavorite = in.readByte() != 0;
    }

    // Reads in the same order as writeToParcel, including the playback position.
    public void readFromParcel(Parcel in){

        author = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        youtubeid = in.readString();
        duration = in.readLong();
        viewcount = in.readLong();
        current = in.readLong();
        isFavorite = in.readByte() != 0;
    }

    /**
     * Copies the seven Song fields but leaves current unchanged, so a position set earlier
     * survives; a null song throws NullPointerException at the first getter.
     */
    public void copyFrom(Song song){

        author = song.getAuthor();
        title = song.getTitle();
        thumbnail = song.getThumbnail();
        youtubeid = song.getYoutubeId();
        duration = song.getDuration();
        viewcount = song.getViewCount();
        isFavorite = song.isFavorite();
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
        return viewcount;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getYoutubeId() {
        return youtubeid;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getKey() {
        // Every instance reports key 0, whatever song it holds.
        return 0;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.youtubeid);
        dest.writeLong(this.duration);
        dest.writeLong(this.viewcount);
        dest.writeLong(this.current);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
    }

 /**
  * Builds a new SongForNextPlayer from the id, title, author as channel title, thumbnail as
  * default thumbnail url, and current position; duration, view count and favorite flag are not
  * carried over. Each nested object is created here before its fields are assigned.
  */
 public Song toNextPlayerSong() {

        SongForNextPlayer songForNextPlayer = new SongForNextPlayer();
        songForNextPlayer.snippet = new SongForNextPlayer.Snippet();

        songForNextPlayer.id = getYoutubeId();
        songForNextPlayer.snippet.title = getTitle();
        songForNextPlayer.snippet.channelTitle = getAuthor();
        songForNextPlayer.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        songForNextPlayer.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        songForNextPlayer.snippet.thumbnails.defaultThumbnail.url = getThumbnail();

        SongForNextPlayer.ContentDetails contentDetails = new SongForNextPlayer.ContentDetails();

        contentDetails.current = current;

        songForNextPlayer.contentDetails = contentDetails;

        return songForNextPlayer;
    }
}
