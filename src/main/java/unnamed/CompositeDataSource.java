/*
 * Routes each DataSource query through an ordered list of sources and returns the Observable of
 * the first source that gives back a non-null one. A null return is how a source declines a
 * request. Sources are asked in constructor order, and the rest are not called after a match.
 * Errors that the chosen Observable emits later are not retried on the next source. When no source
 * answers, or the list is empty, the caller gets an Observable that fails with "data source not
 * found" instead of null.
 */
package unnamed;

import rx.Observable;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

import java.util.Arrays;
import java.util.List;

public class CompositeDataSource implements DataSource {
	/**
	 * A fixed-size view over the constructor's varargs array, and its order is the lookup
	 * priority. An array passed in explicitly stays shared, so writes to that array change the
	 * lookup.
	 */
	private List<DataSource> dataSources;

	public CompositeDataSource(DataSource... dataSources){
		this.dataSources = Arrays.asList(dataSources);
	}

	@Override
	public Observable<PagedResult<Song>> getSong(String site, int song) {
		// Example: with sources [A, B, C], where A returns null and B returns an Observable, B's
		// Observable is returned and C is never called.
		Observable<PagedResult<Song>> observableUnavailable = null;
		for (DataSource dataSource:dataSources){
			observableUnavailable= dataSource.getSong(site,song);
			if(observableUnavailable != null){
				return observableUnavailable;
			}
		}

		// Reached only when every source returned null, so subscribers see the miss in onError
		// rather than getting null.
		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Song>> getSongsInCategory(String categoryType, String category, int page) {
		// Same first-non-null rule as getSong. Each query method below repeats it with its own
		// arguments.
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Song>> observable2 = dataSource.getSongsInCategory(categoryType, category,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Song>> searchSongs(String query, String pageToken, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Song>> observable2 = dataSource.searchSongs(query, pageToken,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<IPlaylist>> searchPlaylists(String query, String pageToken, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<IPlaylist>> observable2 = dataSource.searchPlaylists(query, pageToken,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Keyed>> searchAlbums(String query, String pageToken, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Keyed>> observable2 = dataSource.searchAlbums(query, pageToken,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Song>> getArtistSongs(String site, String id, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Song>> observable2 = dataSource.getArtistSongs(site, id,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Song>> getTopSongs(String site, String id, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Song>> observable2 = dataSource.getTopSongs(site, id,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Keyed>> getAlbums(String site, String id, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Keyed>> observable2 = dataSource.getAlbums(site, id,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Keyed>> getArtists(String site, String id, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Keyed>> observable2 = dataSource.getArtists(site, id,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}

	@Override
	public Observable<PagedResult<Song>> getRecommendedSongs(String site, String id, int page) {
		for (DataSource dataSource:dataSources){
			Observable<PagedResult<Song>> observable2 = dataSource.getRecommendedSongs(site, id,page);
			if(observable2 != null)
				return observable2;
		}

		return Observable.error(new Exception("data source not found"));
	}
}
