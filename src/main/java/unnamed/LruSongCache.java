/*
 * Bounded in-memory song store that holds a fixed number of entries, keyed by video id.
 */
package unnamed;

import rx.Observable;

import android.util.LruCache;

import com.alpha.stream.data.I.Song;

import java.util.concurrent.Callable;

public class LruSongCache implements SongCache {

  private final LruCache<String, Song> cache;

  public LruSongCache(int size){
    this.cache = new LruCache<>(size);
  }

  @Override
  public void cacheSong(Song song) {
    cache.put(song.getYoutubeId(), song);
  }

  @Override
  public Observable<Song> loadSong(final String mediaId) {
    // The lookup runs only on subscription. A media id without the video scheme makes getVideoId
    // throw, which the subscriber receives as an error, and a miss returns null from the callable.
    return Observable.fromCallable(new Callable<Song>() {
      @Override
      public Song call() throws Exception {
        String videoId = MediaUris.getVideoId(mediaId);
        return cache.get(videoId);
      }
    });
  }
}
