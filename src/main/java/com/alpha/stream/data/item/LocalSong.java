package com.alpha.stream.data.item;

import com.alpha.stream.data.next.SongForNextPlayer;

/** A song read from a local playlist (SongConverter); the history and liked lists have their own subclasses. */
public class LocalSong extends SongForNextPlayer {
}
