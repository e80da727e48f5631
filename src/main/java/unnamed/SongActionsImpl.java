/*
 * Carries out SongActions against a LocalStore, each method wrapping one store call in
 * Observable.fromCallable, so nothing touches the store until subscription, and then on the
 * subscribing thread unless the caller adds subscribeOn. Where a method checks its argument, null
 * gives an ActionResult with success false instead of an error; anything the store throws, and any
 * null dereference of an unchecked argument, reaches the subscriber's onError. Each method uses a
 * fixed name string in its results, which lets callers tell the actions apart.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.concurrent.Callable;
import rx.Observable;

public class SongActionsImpl implements SongActions {

    /**
     * Filled by SongActionsFactory.injectMembers; each action dereferences it inside call(), so it
     * must be set before any Observable is subscribed.
     */
    LocalStore dataStore;

    /**
     * Gets the app component for this context, casts it to AppComponent2 and asks it to inject
     * this instance; the cast throws ClassCastException if the component is of another type.
     */
    public SongActionsImpl(Context context) {
        ((AppComponent2) ComponentProvider.getComponent(context)).inject(this);
    }

    @Override
    public Observable<ActionResult> likeSong(final Song song) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Converts with a second argument of 0L; isSongLiked looks the song up with
                    // the same 0L, so the two stay in step only while both keep that value.
                    SongEntity songEntity = SongConverter.toSongEntity(song, 0L);
                    dataStore.saveSong(songEntity);
                    // Data stays null; success only tells whether a song was given, since a store
                    // failure throws instead.
                    return new ActionResult("action_add_like_song", true, null);
                } else {
                    return new ActionResult("action_add_like_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> unlikeSong(final Song song) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Removes by the song's YouTube id. A null song yields a failed result, not an
                    // error.
                    dataStore.unlikeSong(song.getYoutubeId());
                    return new ActionResult("action_remove_like_song", true, null);
                } else {
                    return new ActionResult("action_remove_like_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> removeSongFromHistory(final Song song) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Removes by the song's YouTube id.
                    dataStore.removeHistorySong(song.getYoutubeId());
                    return new ActionResult("action_remove_history_song", true, null);
                } else {
                    return new ActionResult("action_remove_history_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> isSongLiked(final Song song) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                // Uses the no-arg constructor and setters; success is always true, and data holds
                // a Boolean that is true when findSongByKey found a match.
                ActionResult actionResult = new ActionResult();
                actionResult.setName("action_is_like_song");
                // song is not null-checked, so a null song throws here and the subscriber gets
                // onError rather than a failed result.
                actionResult.setData(dataStore.findSongByKey(song.getYoutubeId(), 0L) != null);
                actionResult.setSuccess(true);
                return actionResult;
            }
        });
    }

    @Override
    public Observable<ActionResult> removeHistoryEntryById(final Song entity, final PlaylistEntity playlistEntity) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                // Only entity is checked, so a null playlistEntity throws at getId(); the result
                // name is the same string that removeSongFromHistory uses.
                if (entity != null) {
                    // Deletes the song from that playlist by the song's YouTube id and the
                    // playlist's id.
                    dataStore.removePlaylistSong(entity.getYoutubeId(), playlistEntity.getId());
                    return new ActionResult("action_remove_history_song", true, null);
                } else {
                    return new ActionResult("action_remove_history_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> removePlaylist(final PlaylistEntity song) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    dataStore.removePlaylist(song);
                    return new ActionResult("action_remove_play_list", true, null);
                } else {
                    return new ActionResult("action_remove_play_list", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> addSongToPlaylist(final SongEntity song, final long playlistId, final long where) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // playlistId and where pass through unchanged; only song is checked for null.
                    dataStore.addSongToPlaylist(song, playlistId, where);
                    return new ActionResult("action_add_song_to_play_list", true, null);
                } else {
                    return new ActionResult("action_add_song_to_play_list", false, null);
                }
            }
        });
    }

    /**
     * parentId receives the interface's playlistId argument and goes to insertPlaylist as its
     * second argument.
     */
    @Override
    public Observable<ActionResult> addPlaylist(final PlaylistEntity playlistEntity, final long parentId) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (playlistEntity != null) {
                    long pId = dataStore.insertPlaylist(playlistEntity, parentId);
                    // An id of -1 from insertPlaylist counts as failure, the same as a null
                    // entity. On success data is the boxed Long id, for example 42L; on failure it
                    // is the int literal -1 boxed as Integer, so readers should cast data to
                    // Number rather than to Long.
                    if (pId != -1) {
                        return new ActionResult("action_add_play_list", true, pId);
                    }
                }
                return new ActionResult("action_add_play_list", false, -1);
            }
        });
    }

    @Override
    public Observable<ActionResult> renamePlaylist(final PlaylistEntity entity) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                // As with the other writes, a null entity gives success false and the store is not
                // called.
                if (entity != null) {
                    dataStore.renamePlaylist(entity);
                    return new ActionResult("action_rename_play_list", true, null);
                } else {
                    return new ActionResult("action_rename_play_list", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> likePlaylist(final OnlinePlaylistEntity entity) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (entity != null) {
                    dataStore.saveOnlinePlaylist(entity);
                    return new ActionResult("action_add_like_playlist", true, null);
                } else {
                    return new ActionResult("action_add_like_playlist", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> unlikePlaylist(final OnlinePlaylistEntity entity) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (entity != null) {
                    dataStore.deleteOnlinePlaylist(entity);
                    return new ActionResult("action_remove_like_playlist", true, null);
                } else {
                    return new ActionResult("action_remove_like_playlist", false, null);
                }
            }
        });
    }

    @Override
    public Observable<ActionResult> isPlaylistLiked(final YoutubePlaylist playlist) {
        return Observable.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                ActionResult actionResult = new ActionResult();
                actionResult.setName("action_is_like_playlist");
                // Looks up by playlist id and the "like_playlist" tag. There is no null check, so a
                // null playlist makes call() throw.
                actionResult.setData(dataStore.findOnlinePlaylist(playlist.getPlaylistId(), "like_playlist") != null);
                // Success is always true once the lookup returns; data is a Boolean telling
                // whether findOnlinePlaylist returned non-null.
                actionResult.setSuccess(true);
                return actionResult;
            }
        });
    }

}
