package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.concurrent.Callable;

/**
 * Each action runs its store call inside a Callable. An exception from the store escapes call()
 * and does not become a failed ActionResult.
 */
public class SongActionsImpl implements SongActions {

    LocalStore dataStore;

    /**
     * dataStore is set by the injector during construction and is null until inject returns.
     */
    public SongActionsImpl(Context context) {
        ((AppComponent2) ComponentProvider.getComponent(context)).inject(this);
    }

    @Override
    public Observable2<ActionResult> likeSong(final Song song) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Saves with 0L as the second argument, the same value isSongLiked looks up
                    // with.
                    SongEntity songEntity = SongConverter.toSongEntity(song, 0L);
                    dataStore.saveSong(songEntity);
                    return new ActionResult("action_add_like_song", true, null);
                } else {
                    return new ActionResult("action_add_like_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> unlikeSong(final Song song) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Removes by the song's YouTube id through clearSearchHistory. A null song
                    // yields a failed result, not an error.
                    dataStore.clearSearchHistory(song.getYoutubeId());
                    return new ActionResult("action_remove_like_song", true, null);
                } else {
                    return new ActionResult("action_remove_like_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> removeSongFromHistory(final Song song) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Removes by the song's YouTube id through deleteChannelByName.
                    dataStore.deleteChannelByName(song.getYoutubeId());
                    return new ActionResult("action_remove_history_song", true, null);
                } else {
                    return new ActionResult("action_remove_history_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> isSongLiked(final Song song) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                // There is no null check here: a null song makes call() throw, which reaches the
                // subscriber as an error rather than a failed result.
                ActionResult actionResult = new ActionResult();
                actionResult.setName("action_is_like_song");
                // Data is a Boolean, true when a song with this id and 0L is stored.
                actionResult.setData(dataStore.findSongByKey(song.getYoutubeId(), 0L) != null);
                actionResult.setSuccess(true);
                return actionResult;
            }
        });
    }

    @Override
    public Observable2<ActionResult> removeHistoryEntryById(final Song entity, final PlaylistEntity playlistEntity) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (entity != null) {
                    // Only entity is checked for null; playlistEntity must be non-null or call()
                    // throws.
                    dataStore.removePlaylistSong(entity.getYoutubeId(), playlistEntity.getId());
                    return new ActionResult("action_remove_history_song", true, null);
                } else {
                    return new ActionResult("action_remove_history_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> addSongToHistory(final PlaylistEntity song) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    // Saves the whole playlist entity through savePlaylist.
                    dataStore.savePlaylist(song);
                    return new ActionResult("action_remove_history_song", true, null);
                } else {
                    return new ActionResult("action_remove_history_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> addSongToPlaylist(final SongEntity song, final long playlistId, final long where) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (song != null) {
                    dataStore.addSongToPlaylist(song, playlistId, where);
                    return new ActionResult("action_add_song_to_play_list", true, null);
                } else {
                    return new ActionResult("action_add_song_to_play_list", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> addPlaylist(final PlaylistEntity playlistEntity, final long parentId) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (playlistEntity != null) {
                    // A return of -1 from insertPlaylist counts as failure. Success carries the
                    // new id as data.
                    long pId = dataStore.insertPlaylist(playlistEntity, parentId);
                    if (pId != -1) {
                        return new ActionResult("action_add_play_list", true, pId);
                    }
                }
                // A null entity and a -1 insert both end here, with -1 as data.
                return new ActionResult("action_add_play_list", false, -1);
            }
        });
    }

    @Override
    public Observable2<ActionResult> removeHistoryEntry(final PlaylistEntity entity) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (entity != null) {
                    // Deletes the entity itself; the result name is the same one the other history
                    // removals use.
                    dataStore.deletePlaylist(entity);
                    return new ActionResult("action_remove_history_song", true, null);
                } else {
                    return new ActionResult("action_remove_history_song", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> likePlaylist(final OnlinePlaylistEntity entity) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (entity != null) {
                    // Stores the online playlist; a null entity yields a failed result.
                    dataStore.saveOnlinePlaylist(entity);
                    return new ActionResult("action_add_like_playlist", true, null);
                } else {
                    return new ActionResult("action_add_like_playlist", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> unlikePlaylist(final OnlinePlaylistEntity entity) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                if (entity != null) {
                    // Deletes the online playlist; a null entity yields a failed result.
                    dataStore.deleteOnlinePlaylist(entity);
                    return new ActionResult("action_remove_like_playlist", true, null);
                } else {
                    return new ActionResult("action_remove_like_playlist", false, null);
                }
            }
        });
    }

    @Override
    public Observable2<ActionResult> isPlaylistLiked(final YoutubePlaylist playlist) {
        return Observable2.fromCallable(new Callable<ActionResult>() {
            @Override
            public ActionResult call() throws Exception {
                ActionResult actionResult = new ActionResult();
                actionResult.setName("action_is_like_playlist");
                // Looks up by thumbnail and the "like_playlist" tag. There is no null check, so a
                // null playlist makes call() throw.
                actionResult.setData(dataStore.findOnlinePlaylist(playlist.getThumbnail(), "like_playlist") != null);
                actionResult.setSuccess(true);
                return actionResult;
            }
        });
    }

}
