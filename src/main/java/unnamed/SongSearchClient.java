/*
 * Implements a DataSource over an OkHttpClient. Each network-backed method returns an Observable
 * built with fromCallable, so the blocking request runs only on subscription, on whatever thread
 * or scheduler the subscriber uses. Request building and response parsing are left to
 * SearchParser, PlaylistParser and RelatedParser; this class executes the call, picks the parser
 * and closes the response. Network and parser exceptions reach subscribers through onError. The
 * playlist and related lookups retry once with a Cache-Control header when the first response is
 * not successful.
 */
package unnamed;

import rx.Observable;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SongSearchClient implements DataSource {
    /**
     * One client serves every request, and each callable calls it with a synchronous execute().
     */
    private final OkHttpClient client;

    public SongSearchClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Observable<PagedResult<Song>> getSong(String s, int i) {
        return null;
    }

    @Override
    public Observable<PagedResult<Song>> getSongsInCategory(String category, String locale, int page) {
        return null;
    }

    @Override
    public Observable<PagedResult<Song>> searchSongs(final String keyword, final String locale, final int page) {
        return null;
    }

    @Override
    public Observable<PagedResult<IPlaylist>> searchPlaylists(final String query, final String locale, final int page) {
        // Requests the search_playlists type and parses the page into playlists.
        return Observable.fromCallable(new Callable<PagedResult<IPlaylist>>() {
            @Override
            public PagedResult<IPlaylist> call() throws Exception {

                Request request = SearchParser.searchRequest("search_playlists", query, locale, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // The parser reads the body's stream before the finally block closes the
                    // response, so the close must stay after parsing.
                    return SearchParser.parsePlaylistPage(response.body().charStream(), locale);

                } finally {
                    if(response != null)
                        response.close();
                }
            }
        });
    }

    @Override
    public Observable<PagedResult<Keyed>> searchAlbums(final String query, final String locale, final int page) {
        return Observable.fromCallable(new Callable<PagedResult<Keyed>>() {
            @Override
            public PagedResult<Keyed> call() throws Exception {

                // Uses an empty search type and parseSearchPage, giving generic keyed items rather
                // than playlists.
                Request request = SearchParser.searchRequest("", query, locale, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    return SearchParser.parseSearchPage(response.body().charStream(), locale);

                } finally {
                    if(response != null)
                        response.close();
                }
            }
        });
    }

    @Override
    public Observable<PagedResult<Song>> getArtistSongs(final String playlistId, final String locale, final int page) {
        return Observable.fromCallable(new Callable<PagedResult<Song>>() {
            @Override
            public PagedResult<Song> call() throws Exception {

                Request request = PlaylistParser.playlistRequest(playlistId, locale, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();

                    // A non-successful first response is closed, and the same request is sent once
                    // more with the Cache-Control header from CacheControls.getHeader(1). The
                    // second response is parsed whatever its status.
                    if(response.isSuccessful())
                        return PlaylistParser.parsePlaylistVideos(response.body().charStream(), locale);
                    else {
                        // Closing here matters because the finally block closes only the response
                        // last assigned to the variable.
                        response.close();
                        response = client.newCall(request.newBuilder()
                                .header("Cache-Control", CacheControls.getHeader(1))
                                .build()).execute();

                        return PlaylistParser.parsePlaylistVideos(response.body().charStream(), locale);
                    }

                } finally {
                    if(response != null)
                        response.close();
                }
            }
        });
    }

    @Override
    public Observable<PagedResult<Song>> getTopSongs(final String videoId, final String locale, final int page) {
        return Observable.fromCallable(new Callable<PagedResult<Song>>() {
            @Override
            public PagedResult<Song> call() throws Exception {

                Request request = RelatedParser.relatedRequest(videoId, locale, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();

                    // Same single retry as getArtistSongs, applied to the related-videos request.
                    if(response.isSuccessful())
                        return RelatedParser.parseRelatedVideos(response.body().charStream(), locale);
                    else {
                        response.close();
                        response = client.newCall(request.newBuilder()
                                .header("Cache-Control", CacheControls.getHeader(1))
                                .build()).execute();

                        return RelatedParser.parseRelatedVideos(response.body().charStream(), locale);
                    }

                } finally {
                    if(response != null)
                        response.close();
                }
            }
        });
    }

    @Override
    public Observable<PagedResult<Keyed>> getAlbums(String s, String s1, int i) {
        return null;
    }

    @Override
    public Observable<PagedResult<Keyed>> getArtists(String s, String s1, int i) {
        return null;
    }

    @Override
    public Observable<PagedResult<Song>> getRecommendedSongs(final String id, final String locale, final int page) {
        return Observable.fromCallable(new Callable<PagedResult<Song>>() {
            @Override
            public PagedResult<Song> call() throws Exception {

                // The id serves as the search query with an empty type, and the result page is
                // parsed as songs.
                Request request = SearchParser.searchRequest("", id, locale, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();

                    return SearchParser.parseSongPage(response.body().charStream(), locale);

                } finally {
                    if(response != null)
                        response.close();
                }
            }
        });
    }
}
