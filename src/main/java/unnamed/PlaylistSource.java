/*
 * Fetches one playlist by its id as an Observable; RetrofitPlaylistSource implements it.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.Observable;

public interface PlaylistSource {
    Observable<PlaylistBeen> fetchPlaylist(String playlistId);
}
