package com.alpha.stream.data.item;

/** A song of the history list (playlist 1). */
public class LocalHistorySong extends LocalSong {
}
