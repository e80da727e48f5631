/*
 * Holds the current StreamPlaylist and turns playback requests into rx Observables of songs.
 * prepareFromMediaId builds a playlist for a media id, skipByDirection picks the next index from
 * the saved playback pattern, and the page loaders ask the playlist for more songs. The manager
 * passes itself to the playlist as its PlaybackListener and forwards both callbacks to every
 * observer registered through the inherited android.database.Observable. The player field is the
 * shared state: most queries return an empty result while it is null, but loadNextPage, loadPage
 * and getCurrentPlaylistId need prepareFromMediaId to have run. Load failures are shown in a toast
 * and sent to analytics together with a connectivity check.
 */
package unnamed;

import android.database.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlayerManager extends Observable<PlaybackListener> implements PlaybackListener {
    private final SongPageLoader pageLoader;
    private final SongCache songRepository;

    /**
     * Null until prepareFromMediaId runs and again after release; replaced whenever a different
     * media id is prepared.
     */
    private StreamPlaylist player;

    /**
     * Set by prepareFromMediaId for the video, local_list and genres_list schemes; the other
     * schemes keep the previous value.
     */
    private String playlistId;

    public PlayerManager(SongPageLoader pageLoader, SongCache songRepository) {
        this.pageLoader = pageLoader;
        this.songRepository = songRepository;
    }

    public Song findSong(String songId) {
        return player != null ? player.selectSong(songId) : null;
    }

    public rx.Observable<Song> getCurrentSong() {
        // Without a playlist this emits a single null song instead of an error.
        return player == null ? rx.Observable.just((Song) null) : player.loadInitialSongs();
    }

    /**
     * Keeps the current playlist when the mediaId is unchanged, otherwise builds a new one
     * and picks the first song according to the scheme of the mediaId.
     */
    public rx.Observable<Song> prepareFromMediaId(String mediaId, Bundle extras) {
        rx.Observable<Song> firstSong = null;
        // The new playlist gets this manager as its listener, so its song and playlist changes
        // come back through onSongChanged and onPlaylistChanged.
        if ((player == null || !TextUtils.equals(mediaId, player.getPlaylistId()))) {
            player = new StreamPlaylist(pageLoader, this, mediaId, null);
            final Uri uri = Uri.parse(mediaId);
            String scheme = uri.getScheme();
            // For video ids the first song comes from the repository; its title becomes the
            // playlist's media id before index 0 is loaded.
            if ("video".equals(scheme)) {
                playlistId = null;
                Log.d("stream", "appStart to query meta for mediaId: " + mediaId);
                final StreamPlaylist playlist = player;
                firstSong = songRepository.loadSong(mediaId).flatMap(new MapFunction<Song, rx.Observable<Song>>() {
                    @Override
                    public rx.Observable<Song> call(Song song) {
                        if (song == null) {
                            PlaybackErrorReporter.reportError(App.getAppContext(), 1007);
                        }
                        Log.d("stream", "meta for mediaId: " + song.getTitle());

                        playlist.setMediaId(song.getTitle());
                        return playlist.loadSongAt(0);
                    }
                });
            } else if ("local_list".equals(scheme)) {
                playlistId = uri.getQueryParameter("local_list_id");
                firstSong = player.loadCurrentLocal();
            } else if ("genres_list".equals(scheme)) {
                int songId = 0;
                // genres_list and search_video read song_index from extras, defaulting to 0, so
                // extras must be non-null for these schemes.
                if (extras.containsKey("song_index")) {
                    songId = extras.getInt("song_index");
                }
                playlistId = extras.getString("PLAY_LIST_ID");
                firstSong = player.loadNext(songId);
            } else if ("top_list".equals(scheme)) {
                firstSong = player.loadFirstSong();
            } else if ("search_video".equals(scheme)) {
                int songId = 0;
                if (extras.containsKey("song_index")) {
                    songId = extras.getInt("song_index");
                }
                firstSong = player.loadSearchSong(songId);
            } else {
                // Any other scheme, or a mediaId without a scheme, starts at index 0.
                firstSong = player.loadSongAt(0);
            }
        } else {
            Log.d("stream", "mediaId not changed, play current song: " + player.getCurrentIndex());
            // The id matches the current playlist, so playback resumes from its current index
            // without a rebuild.
            firstSong = player.loadSongAt(player.getCurrentIndex());
        }
        return firstSong;
    }

    /**
     * aim gives the direction: 1 for next, -1 for previous, Integer.MAX_VALUE for an automatic
     * advance; any other value is added to the index as it is. Returns null when nothing is
     * prepared.
     */
    public rx.Observable<Song> skipByDirection(int aim) {
        if (player == null) {
            return null;
        }
        // Pattern 1 is the default when none is saved. Pattern 0 picks a random index, pattern 2
        // repeats the current song on an automatic advance, and any other value steps forward by
        // one.
        int playbackPattern = PreferenceHelper.getInt("PLAYBACK_PATTERN", 1);
        int targetIndex;
        switch (playbackPattern) {
            case 0:
                if (player.getSongCount() > 1) {
                    Random random = new Random();
                    int playlistMaxIndex = player.getSongCount() - 1;
                    int playlistMinIndex = 0;
                    // nextInt(max - min + 1) + min covers every index: with 5 songs this is
                    // nextInt(5), giving 0 to 4, which may be the current index.
                    targetIndex = random.nextInt(playlistMaxIndex - playlistMinIndex + 1) + playlistMinIndex;
                    break;
                }
                // With one song or none the index stays where it is.
                targetIndex = getCurrentIndex();
                break;
            case 1:
            case 2:
                if (aim == 1) {
                    aim = 1;
                } else if (aim == -1) {
                    aim = -1;
                } else if (aim == Integer.MAX_VALUE) {
                    // The patterns differ only on an automatic advance: pattern 2 turns it into 0
                    // so the current song plays again, and pattern 1 turns it into a step of one.
                    if (2 == playbackPattern) {
                        aim = 0;
                    } else {
                        aim = 1;
                    }
                }
                targetIndex = getCurrentIndex() + aim;
                break;
            default:
                targetIndex = getCurrentIndex() + 1;
                break;
        }
        // Out-of-range targets wrap to the first song: with 5 songs, index 4 plus 1 gives 5 and
        // index 0 minus 1 gives -1, and both become 0.
        if (targetIndex > player.getSongCount() - 1 || targetIndex < 0) {
            targetIndex = 0;
        }
        rx.Observable<Song> firstSong = player.getSongAt(targetIndex);
        return firstSong;
    }

    public List<Song> getPlaylist() {
        return player == null ? Collections.<Song>emptyList() : player.getSongs();
    }

    @Override
    public void onSongChanged(int index, Song song) {
        // Observers hear about the change before any further loading starts.
        for (PlaybackListener listener : mObservers) {
            listener.onSongChanged(index, song);
        }
        // Index -1 means no current song, so no extra load is requested; the success callback only
        // logs the returned count.
        if (player != null && index != -1) {
            player.loadSongCount(5).subscribe(new ActionCallback<Integer>() {
                @Override
                public void call(Integer integer) {
                    Log.d("stream", "size : " + integer);
                }
            }, new ActionCallback<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.d("stream", "call: " + throwable.getMessage());
                    throwable.printStackTrace();
                    Toast.makeText(App.getAppContext(), App.getAppContext().getResources().getString(R.string.load_songs_failed), Toast.LENGTH_LONG).show();
                    reportError(throwable.getMessage());
                }
            });
        }
    }

    public void loadNextPage() {
        final String mediaId = null;
        // Passes a null media id and index -1, whereas loadPage supplies both.
        player.loadMoreSongs(mediaId, 2, -1).subscribe(new ActionCallback<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.d("stream", "size : " + integer);
            }
        }, new ActionCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("stream", "call: " + throwable.getMessage());
                throwable.printStackTrace();
                Toast.makeText(App.getAppContext(), App.getAppContext().getResources().getString(R.string.load_songs_failed), Toast.LENGTH_LONG).show();
                reportError(throwable.getMessage());
            }
        });
    }

    public void loadPage(String mediaId, int index) {
        player.loadMoreSongs(mediaId, 2, index).subscribe(new ActionCallback<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.d("stream", "size : " + integer);
            }
        }, new ActionCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("stream", "call: " + throwable.getMessage());
                throwable.printStackTrace();
                Toast.makeText(App.getAppContext(), App.getAppContext().getResources().getString(R.string.load_songs_failed), Toast.LENGTH_LONG).show();
                reportError(throwable.getMessage());
            }
        });
    }

    private void reportError(final String message) {
        // observeOn moves the callback onto the NetworkScheduler executor, so the ping below runs
        // off the caller's thread.
        rx.Observable.just(message).observeOn(NetworkScheduler.getExecutor()).subscribe(new ActionCallback<String>() {
            @Override
            public void call(String s) {
                Map<String, String> data = new AnalyticsEvent("Crashlytics");
                data.put("msg", message);
                Log.d("stream", "*************** Thread: " + Thread.currentThread().getName());
                String pingUrl = "www.youtube.com";
                // The ping result goes into the same event as the message.
                if (NetworkUtils.ping(pingUrl)) {
                    data.put("connectivity", "ping " + pingUrl + " success");
                } else {
                    data.put("connectivity", "ping " + pingUrl + " fail");
                }
                Analytics.getInstance().track(data);
            }
        }, new ActionCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Player load playlist finish.
     *
     * @param playlistId id of the current playlist
     * @param playlist   current playlist
     */
    @Override
    public void onPlaylistChanged(String playlistId, List<Song> playlist) {
        for (PlaybackListener listener : mObservers) {
            listener.onPlaylistChanged(playlistId, playlist);
        }
    }

    public boolean hasObserver(PlaybackListener listener) {
        return mObservers.contains(listener);
    }

    public void release() {
        if (player != null) {
            // Clears the playlist's queue before dropping it; after that, queries behave as if
            // nothing were prepared, and the next prepare builds a new playlist.
            player.clearQueue();
            player = null;
        }
    }

    public int getCurrentIndex() {
        return player == null ? -1 : player.getCurrentIndex();
    }

    public String getCurrentMediaId() {
        return player == null ? null : player.getPlaylistId();
    }

    /**
     * Looks for the song whose getYoutubeId matches the id found in the media id's query, where
     * video, list and local_list each read a different parameter. An empty mediaId returns null
     * without a report, a missing id reports 1009 and an unmatched id reports 1008; each of these
     * returns null.
     */
    public Song findSongByMediaId(String mediaId) {
        Song song = null;
        if (!TextUtils.isEmpty(mediaId)) {
            Uri uri = Uri.parse(mediaId);
            String id = null;
            // A URI without a scheme gives null here, which is switched on as an empty String.
            switch (uri.getScheme() == null ? "" : uri.getScheme()) {
                case "video":
                    id = uri.getQueryParameter("video");
                    break;
                case "list":
                    id = uri.getQueryParameter("playlist");
                    break;
                case "local_list":
                    id = uri.getQueryParameter("local_song_id");
                    break;
            }

            if (!TextUtils.isEmpty(id)) {
                for (Song play : getPlaylist()) {
                    // Linear scan of the loaded playlist; the first match wins.
                    if (play.getYoutubeId().equals(id)) {
                        song = play;
                        break;
                    }
                }
                if (song == null) {
                    PlaybackErrorReporter.reportError(App.getAppContext(), 1008);
                }
            } else {
                PlaybackErrorReporter.reportError(App.getAppContext(), 1009);
            }
        }
        return song;
    }

    public String getPlaylistId() {
        // Never returns null; an unset id comes back as an empty string.
        return playlistId == null ? "" : playlistId;
    }

    public void setQueueIndex(int songIndex) {
        if (player != null) {
            // Does nothing while no playlist is prepared.
            player.setCurrentIndex(songIndex);
        }

    }

    public String getCurrentPlaylistId() {
        // Returns the playlist's next-page token and needs a prepared playlist.
        return player.getNextPageToken();
    }
}
