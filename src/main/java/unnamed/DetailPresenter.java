/*
 * Presents the player queue's current playlist as a song list for DetailView and reloads it
 * whenever the queue reports a change. The constructor injects queue and then registers the
 * presenter as a queue observer. onDestroy undoes that registration, and the observerRegistered
 * flag keeps each register paired with one unregister.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.detail.DetailView;

import java.util.List;

public class DetailPresenter extends PagedListPresenter<DetailView, Song>
        implements PlaybackListener, DetailContract.Presenter {

    PlayerManager queue;
    /**
     * True only between a registerObserver and the matching unregisterObserver, so repeated
     * ensureObserverRegistered or onDestroy calls don't register or unregister twice.
     */
    private boolean observerRegistered;

    public DetailPresenter(DetailView v) {
        super(v.getContext(), v.getContext() instanceof IntentViewHandler ? (IntentViewHandler) v.getHost() : null, v);
        ((AppComponent2) ComponentProvider.getComponent(v.getContext())).inject(this);
        // Must follow the inject call, because queue is assigned only by injection and
        // registerObserver is called on it.
        ensureObserverRegistered();
    }

    public void ensureObserverRegistered() {
        if (!observerRegistered) {
            queue.registerObserver(this);
            observerRegistered = true;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (observerRegistered) {
            queue.unregisterObserver(this);
            observerRegistered = false;
        }
    }

    @Override
    protected rx.Observable<? extends PagedResult<Song>> fetchPage(String nextPageToken, int direction) {
        // nextPageToken and direction are ignored; each fetch wraps the whole queue playlist with
        // both tokens null.
        return rx.Observable.just(new PagedResult(queue.getPlaylist(), null, null));
    }

    @Override
    public void onPlaylistChanged(String token, List<Song> songs) {
        // The token and songs passed in are not used; the reload reaches fetchPage, which reads
        // queue.getPlaylist() again.
        loadMore(1);
    }

    @Override
    public void onSongChanged(int index, Song song) {

    }
}
