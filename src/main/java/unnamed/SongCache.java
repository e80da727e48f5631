/*
 * Stores songs and loads one back asynchronously by media id.
 */
package unnamed;

import rx.Observable;

import com.alpha.stream.data.I.Song;

public interface SongCache {
  void cacheSong(Song song);
  Observable<Song> loadSong(String songId);
}
