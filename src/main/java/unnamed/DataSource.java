package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

/**
 * Contract for song, playlist, album and artist lookups. CompositeDataSource reads a null return
 * as "not handled here" and asks the next source. Returning an error observable instead stops that
 * search.
 */
public interface DataSource {
	Observable2<PagedResult<Song>> getSong(String site, int song);

	Observable2<PagedResult<Song>> getSongsInCategory(String categoryType, String category, int page);
	Observable2<PagedResult<Song>> searchSongs(String query, String pageToken, int page);
	Observable2<PagedResult<IPlaylist>> searchPlaylists(String query, String pageToken, int page);
	Observable2<PagedResult<Keyed>> searchAlbums(String query, String pageToken, int page);
	Observable2<PagedResult<Song>> getArtistSongs(String site, String id , int page);
	Observable2<PagedResult<Song>> getTopSongs(String site, String id , int page);
	Observable2<PagedResult<Keyed>> getAlbums(String site, String id , int page);
	Observable2<PagedResult<Keyed>> getArtists(String site, String id , int page);
	Observable2<PagedResult<Song>> getRecommendedSongs(String site, String id , int page);
}
