/*
 * Paged song list presenter backed by the PlayerManager queue. It registers itself as a playback
 * observer on creation and reloads the list whenever the playlist changes. List actions such as
 * loading more or jumping to a song go straight to PlayerManager.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;

import java.util.List;

public class SongPlaybackPresenter extends PagedListPresenter<FloatDetailListView, Song> implements PlaybackListener,PlaylistContract.Presenter {

    PlayerManager playback;

    private boolean observing;

    SongPlaybackPresenter(Context context, FloatDetailListView view, IntentViewHandler intentViewHandler) {
        super(context, intentViewHandler, view);
        ((AppComponent2) ComponentProvider.getComponent(context)).inject(this);
        // Must follow injection, since injection is what sets playback.
        registerToPlayback();
    }

    public void registerToPlayback(){
        // The observing flag keeps the presenter from being registered twice and lets onDestroy
        // unregister only once.
        if (!observing){
            playback.registerObserver(this);
            observing = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (observing){
            playback.unregisterObserver(this);
            observing = false;
        }
    }

    @Override
    protected rx.Observable<? extends PagedResult<Song>> fetchPage(String identifier, int page) {
        // Identifier and page are ignored: every fetch returns the whole current playlist as one
        // result.
        return rx.Observable.just(new PagedResult<>(playback.getPlaylist(),null,playback.getCurrentPlaylistId()));
    }

    @Override
    public void onPlaylistChanged(String id, List<Song> songs) {
        loadMore(1);
    }

    @Override
    public void onSongChanged(int playbackState, Song song) {

    }

    @Override
    public String getPlaylistId() {
        return playback.getPlaylistId();
    }

    @Override
    public void scrollToPosition(int position) {
        playback.setQueueIndex(position);
    }

    @Override
    public void loadMore() {
        playback.loadNextPage();
    }

    @Override
    public void scrollToSong(String songId, int position) {
        playback.loadPage(songId,position);
    }
}
