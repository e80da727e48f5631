/*
 * Declares the paged, Observable-based queries for songs, playlists, albums and artists that
 * CompositeDataSource and TrackedDataSource implement. CompositeDataSource treats a null return
 * from an implementation as "not served here" and moves on to the next source. An implementation
 * can therefore return null for requests it does not handle.
 */
package unnamed;

import rx.Observable;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

public interface DataSource {
	Observable<PagedResult<Song>> getSong(String site, int song);

	Observable<PagedResult<Song>> getSongsInCategory(String categoryType, String category, int page);
	Observable<PagedResult<Song>> searchSongs(String query, String pageToken, int page);
	Observable<PagedResult<IPlaylist>> searchPlaylists(String query, String pageToken, int page);
	Observable<PagedResult<Keyed>> searchAlbums(String query, String pageToken, int page);
	Observable<PagedResult<Song>> getArtistSongs(String site, String id , int page);
	Observable<PagedResult<Song>> getTopSongs(String site, String id , int page);
	Observable<PagedResult<Keyed>> getAlbums(String site, String id , int page);
	Observable<PagedResult<Keyed>> getArtists(String site, String id , int page);
	Observable<PagedResult<Song>> getRecommendedSongs(String site, String id , int page);
}
