package com.alpha.stream.data.item;

import com.alpha.stream.data.next.SongForNextPlayer;

/** The trailing "next song" row of a song list, a copy of the first song under its own item key. */
public class FakeSongForNextPlayer extends SongForNextPlayer {
    public static final int LIST_FAKE_ITEM_SONG = FakeSongForNextPlayer.class.hashCode();

    @Override
    public int getKey() {
        return LIST_FAKE_ITEM_SONG;
    }
}
