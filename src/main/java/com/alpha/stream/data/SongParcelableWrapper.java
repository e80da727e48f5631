/*
 * Parcelable pair of a SongParcelable and a text label, written song first and label second; the
 * Parcel constructor reads them back in that same order.
 */
package com.alpha.stream.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SongParcelableWrapper implements Parcelable {

    private SongParcelable song;
    private String label;

    public static final Creator<SongParcelableWrapper> CREATOR = new Creator<SongParcelableWrapper>() {

        @Override
        public SongParcelableWrapper createFromParcel(android.os.Parcel source) {
            return new SongParcelableWrapper(source);
        }

        @Override
        public SongParcelableWrapper[] newArray(int size) {
            return new SongParcelableWrapper[size];
        }
    };

    public SongParcelableWrapper() {
    }

    protected SongParcelableWrapper(Parcel in) {
        // Passing SongParcelable's class loader lets readParcelable find that class's CREATOR; a
        // song written as null reads back as null.
        song = in.readParcelable(SongParcelable.class.getClassLoader());
        label = in.readString();

    }

    public void setSong(SongParcelable song) {
        this.song = song;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to the song's own writeToParcel.
        dest.writeParcelable(this.song, flags);
        dest.writeString(this.label);

    }
}
