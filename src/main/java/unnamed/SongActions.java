package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;

/**
 * Each method returns an Observable2 of ActionResult instead of a direct value.
 */
public interface SongActions {
    Observable2<ActionResult> likeSong(Song song);

    Observable2<ActionResult> unlikeSong(Song song);

    Observable2<ActionResult> removeSongFromHistory(Song song);

    Observable2<ActionResult> isSongLiked(Song song);

    /**
     * playlistId and where are passed to the store unchanged.
     */
    Observable2<ActionResult> addSongToPlaylist(SongEntity song, long playlistId, long where);

    Observable2<ActionResult> isPlaylistLiked(YoutubePlaylist playlist);

    /**
     * On success the result data holds the id returned by the store.
     */
    Observable2<ActionResult> addPlaylist(PlaylistEntity playlistEntity, long playlistId);

    Observable2<ActionResult> removeHistoryEntry(PlaylistEntity entity);

    Observable2<ActionResult> likePlaylist(OnlinePlaylistEntity entity);

    Observable2<ActionResult> addSongToHistory(PlaylistEntity entity);

    Observable2<ActionResult> removeHistoryEntryById(Song entity, PlaylistEntity playlistEntity);

    Observable2<ActionResult> unlikePlaylist(OnlinePlaylistEntity entity);
}
