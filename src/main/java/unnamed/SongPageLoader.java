/*
 * Turns a media id URI into one page of songs, choosing the source by the URI scheme. list,
 * genres_list, top_list, recommend and search_video go to remote API calls, local_list reads the
 * local database, and video ids load a single song from the repository when no page token is
 * given. A missing required query parameter or an unknown scheme comes back as an error Observable
 * instead of a thrown exception. The caller's page token is passed through to the remote calls.
 */
package unnamed;

import rx.Observable;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SongPageLoader {
    private final DataSource remoteApi;
    private final LocalStore localSongDao;
    private final SongCache songRepository;

    public SongPageLoader(DataSource remoteApi, LocalStore localSongDao, SongCache songRepository) {
        this.remoteApi = remoteApi;
        this.songRepository = songRepository;
        this.localSongDao = localSongDao;
    }

    public Observable<PagedResult<Song>> loadSongPage(
            final String mediaId, final String pageToken, final int playlistType) {
        Observable<PagedResult<Song>> task = null;
        // A mediaId without a scheme gives a null action and ends in the Unknown mediaId error.
        Uri uri = Uri.parse(mediaId);
        String action = uri.getScheme();
        if ("video".equals(action)) {
            final String idStr = uri.getQueryParameter("video");
            if (!TextUtils.isEmpty(idStr)) {
                if (!TextUtils.isEmpty(pageToken)) {
                    if ("_fake_first_page".equals(pageToken)) {
                        task = "Plus".equals("web") ?
                                remoteApi.getTopSongs(idStr, null, 1) :
                                remoteApi.getSongsInCategory(idStr, null, 1);
                    } else if ("Plus".equals("web")) {
                        task = remoteApi.getTopSongs(idStr, pageToken, 1);
                    }
                } else {
                    // With no page token the page is only the requested video, wrapped in a
                    // one-item result that carries the "_fake_first_page" marker, the same token
                    // value that the branch above checks for.
                    task = songRepository.loadSong(mediaId)
                            .map(new MapFunction<Song, PagedResult<Song>>() {
                                @Override
                                public PagedResult<Song> call(Song song) {
                                    List<Song> songs = new ArrayList<>(1);
                                    songs.add(song);
                                    return new PagedResult<>(songs, pageToken, "_fake_first_page");
                                }
                            });
                }
            } else {
                final Exception ex = new Exception("Invalid mediaId: " + mediaId);
                return Observable.error(ex);
            }
        } else if ("list".equals(action)) {
            String playlistId = uri.getQueryParameter("playlist");
            if (!TextUtils.isEmpty(playlistId)) {
                // list and genres_list use the same call and differ only in the last argument: 1
                // here, 2 for genres_list.
                return remoteApi.getArtistSongs(playlistId, pageToken, 1);
            } else {
                final Exception ex = new Exception("Invalid mediaId: " + mediaId);
                return Observable.error(ex);
            }
        } else if ("local_list".equals(action)) {
            final String localListId = uri.getQueryParameter("local_list_id");
            // fromCallable delays the database read until subscription; a non-numeric id makes
            // Long.parseLong throw inside it, and that arrives as onError.
            task = Observable.fromCallable(
                    new Callable<PagedResult<Song>>() {
                        @Override
                        public PagedResult<Song> call() throws Exception {
                            ArrayList<Song> songArrayList = new ArrayList<>();
                            List<SongEntity> songs = null;
                            if (!TextUtils.isEmpty(localListId)) {
                                songs = localSongDao.loadPlaylistSongs(Long.parseLong(localListId), 0, 0);
                                if (songs != null && !songs.isEmpty()) {
                                    for (SongEntity songEntity : songs) {
                                        songArrayList.add(SongConverter.toNextPlayerSong(songEntity));
                                    }
                                }
                            }
                            // Both tokens are null, and a missing id or an empty list gives an
                            // empty page, not an error.
                            return new PagedResult<>(songArrayList, null, null);
                        }
                    }
            );
        } else if ("genres_list".equals(action)) {
            final String genres_playlist = uri.getQueryParameter("genres_list_id");
            if (!TextUtils.isEmpty(genres_playlist)) {
                return remoteApi.getArtistSongs(genres_playlist, pageToken, 2);
            } else {
                final Exception ex = new Exception("Invalid playlistID: " + mediaId);
                return Observable.error(ex);
            }
        } else if ("top_list".equals(action)) {
            final String top_list = uri.getQueryParameter("top_list_id");
            if (!TextUtils.isEmpty(top_list)) {
                // The top_list id is only checked for presence; the request sends just the page
                // token.
                return remoteApi.getSong(pageToken, 1);
            } else {
                final Exception ex = new Exception("Invalid playlistID: " + mediaId);
                return Observable.error(ex);
            }
        } else if ("recommend".equals(action)) {
            final String top_list = uri.getQueryParameter("recommend_song_id");
            if (!TextUtils.isEmpty(top_list)) {
                return remoteApi.getTopSongs(top_list, pageToken, 1);
            }
            final Exception ex = new Exception("Unknown mediaId: " + mediaId);
            return Observable.error(ex);
        } else if ("search_video".equals(action)) {
            final String query = uri.getQueryParameter("search_query");
            // Unlike the other remote schemes, a missing search_query is passed on instead of
            // rejected.
            return remoteApi.getRecommendedSongs(query, pageToken, 1);

        } else {
            final Exception ex = new Exception("Unknown mediaId: " + mediaId);
            return Observable.error(ex);
        }
        return task;
    }
}
