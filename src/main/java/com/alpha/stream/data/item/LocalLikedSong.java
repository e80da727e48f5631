package com.alpha.stream.data.item;

/** A song of the liked list (playlist 0). */
public class LocalLikedSong extends LocalSong {
}
