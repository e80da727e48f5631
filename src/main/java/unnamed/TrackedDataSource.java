/*
 * Decorates another DataSource: each call is forwarded with its arguments unchanged, and some
 * calls add side effects. Searches with no pageToken send a search-start event to the Tracker.
 * Playlist, album and artist-song failures go to SearchErrorReporter, and top-song results report
 * success or failure to YoutubeRecommendReporter. The side effects only observe the stream, so
 * callers get the same items and errors as from the wrapped source.
 */
package unnamed;

import rx.Observable;

import android.text.TextUtils;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

/**
 * This is a class that wraps a {@link DataSource} and additionally sends events out to the {@link Tracker}
 * instance.
 */
public class TrackedDataSource implements DataSource {
	private final DataSource dataSource;
	private final Tracker tracker;

	public TrackedDataSource(DataSource dataSource, Tracker tracker) {
		this.dataSource = dataSource;
		this.tracker = tracker;
	}

	@Override
	public Observable<PagedResult<Song>> getSong(String site, int song) {
		return dataSource.getSong(site, song);
	}

	@Override
	public Observable<PagedResult<Song>> getSongsInCategory(String categoryType, String category, int page) {
		return dataSource.getSongsInCategory(categoryType, category, page);
	}

	@Override
	public Observable<PagedResult<Song>> searchSongs(final String query, String pageToken, int page) {
		// Unlike the playlist and album searches, this one tracks an empty query too, as long as
		// pageToken is null.
		if (pageToken == null) {
			// Only track the first request of a query, so that we don't see
			// multiple entries for the same query.
			tracker.send(((AnalyticsEvent.Builder) new AnalyticsEvent.Builder()
					.setCategory("search")
					.setAction("start")
					.setLabel(query)
					.setCustomMetric(1, 1.0F))
					.build());
		}


		return dataSource.searchSongs(query, pageToken,page);
	}

	@Override
	public Observable<PagedResult<IPlaylist>> searchPlaylists(final String query, String pageToken, int page) {
		// Both conditions must hold. A null or empty query sends nothing, while a non-empty query
		// with a null token sends one event counted as 1.0 in custom metric 1.
		if (pageToken == null && !TextUtils.isEmpty(query)) {
			// Only track the first request of a query, so that we don't see
			// multiple entries for the same query.
			tracker.send(((AnalyticsEvent.Builder) new AnalyticsEvent.Builder()
					.setCategory("search")
					.setAction("start")
					.setLabel(query)
					.setCustomMetric(1, 1.0F))
					.build());
		}


		// doOnError only observes, so the error still reaches the subscriber. The Throwable's
		// message, which may be null, is what gets reported.
		return dataSource.searchPlaylists(query, pageToken,page).doOnError(new ActionCallback<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				logError(throwable);
			}

			public void logError(Throwable throwable){
				SearchErrorReporter.reportSearchError(throwable.getMessage());
			}
		});
	}

	@Override
	public Observable<PagedResult<Keyed>> searchAlbums(String query, String pageToken, int page) {
		if (pageToken == null && !TextUtils.isEmpty(query)) {
			// Only track the first request of a query, so that we don't see
			// multiple entries for the same query.
			tracker.send(((AnalyticsEvent.Builder) new AnalyticsEvent.Builder()
					.setCategory("search")
					.setAction("start")
					.setLabel(query)
					.setCustomMetric(1, 1.0F))
					.build());
		}


		return dataSource.searchAlbums(query, pageToken,page).doOnError(new ActionCallback<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				logError(throwable);
			}

			public void logError(Throwable throwable){
				SearchErrorReporter.reportSearchError(throwable.getMessage());
			}
		});
	}

	@Override
	public Observable<PagedResult<Song>> getArtistSongs(String site, String id, int page) {
		// Artist-song failures go through the search reporter, the same as playlist and album
		// search failures.
		return dataSource.getArtistSongs(site, id,page).doOnError(new ActionCallback<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				logError(throwable);
			}

			public void logError(Throwable throwable){
				SearchErrorReporter.reportSearchError(throwable.getMessage());
			}
		});
	}

	@Override
	public Observable<PagedResult<Song>> getTopSongs(String site, String id, int page) {
		// Failures go to the recommend reporter, and doOnNext then reports one success per emitted
		// page. A stream that completes without emitting reports neither.
		return dataSource.getTopSongs(site, id,page).doOnError(new ActionCallback<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				logError(throwable);
			}

			public void logError(Throwable throwable){
				YoutubeRecommendReporter.reportRecommendFailure(throwable.getMessage());
			}
		}).doOnNext(new ActionCallback<PagedResult<Song>>() {
			@Override
			public void call(PagedResult<Song> songPagedResult) {
				onSuccess(songPagedResult);
			}

			public void onSuccess(PagedResult<Song> songPagedResult){
				YoutubeRecommendReporter.reportRecommendSuccess();
			}
		});
	}

	@Override
	public Observable<PagedResult<Keyed>> getAlbums(String site, String id, int page) {
		// getSong, getSongsInCategory, getAlbums, getArtists and getRecommendedSongs pass through
		// without tracking or reporting.
		return dataSource.getAlbums(site, id,page );
	}

	@Override
	public Observable<PagedResult<Keyed>> getArtists(String site, String id, int page) {
		return dataSource.getArtists(site, id,page );
	}

	@Override
	public Observable<PagedResult<Song>> getRecommendedSongs(String site, String id, int page) {
		return dataSource.getRecommendedSongs(site, id,page);
	}
}
