package unnamed;

import rx.Observable;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

/**
 * A DataSource in which every method returns null instead of an Observable. Any caller must null-check
 * the result before using it. The protected constructor limits creation to subclasses and the
 * package.
 */
public class NullDataSource implements DataSource {
  protected NullDataSource() {

  }

  @Override
  public Observable<PagedResult<Song>> getSong(String id, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Song>> getSongsInCategory(String q, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Song>> searchSongs(String q, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<IPlaylist>> searchPlaylists(String q, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Keyed>> searchAlbums(String q, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Song>> getArtistSongs(String artist, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Song>> getTopSongs(String id, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Keyed>> getAlbums(String id, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Keyed>> getArtists(String q, String pageToken, int limit) {
    return null;
  }

  @Override
  public Observable<PagedResult<Song>> getRecommendedSongs(String songId, String pageToken, int limit) {
    return null;
  }
}
