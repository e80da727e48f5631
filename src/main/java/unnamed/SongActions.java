/*
 * Library actions on songs and playlists: liking and unliking, history removal, adding songs to
 * playlists, and creating, renaming and removing playlists. The ActionResult's name identifies the
 * action, and its success flag and data carry the outcome; in SongActionsImpl the work runs only
 * once the Observable is subscribed.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import rx.Observable;

/**
 * Each method returns an Observable of ActionResult instead of a direct value.
 */
public interface SongActions {
    Observable<ActionResult> likeSong(Song song);

    Observable<ActionResult> unlikeSong(Song song);

    Observable<ActionResult> removeSongFromHistory(Song song);

    Observable<ActionResult> isSongLiked(Song song);

    Observable<ActionResult> addSongToPlaylist(SongEntity song, long playlistId, long where);

    Observable<ActionResult> isPlaylistLiked(YoutubePlaylist playlist);

    /**
     * SongActionsImpl names the second parameter parentId and returns the new playlist id as data.
     */
    Observable<ActionResult> addPlaylist(PlaylistEntity playlistEntity, long playlistId);

    Observable<ActionResult> renamePlaylist(PlaylistEntity entity);

    Observable<ActionResult> likePlaylist(OnlinePlaylistEntity entity);

    Observable<ActionResult> removePlaylist(PlaylistEntity entity);

    Observable<ActionResult> removeHistoryEntryById(Song entity, PlaylistEntity playlistEntity);

    Observable<ActionResult> unlikePlaylist(OnlinePlaylistEntity entity);
}
