/*
 * Presents the player queue's current playlist as a song list for SinglePlayView and reloads it on
 * each queue playlist change. The constructor injects queue and registers the presenter as an
 * observer. onDestroy unregisters it, and the observerRegistered flag keeps registration and
 * removal paired.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.detail.SinglePlayView;

import java.util.List;

public class SinglePlayPresenter extends PagedListPresenter<SinglePlayView, Song>
        implements PlaybackListener, SinglePlayContract.Presenter {

    PlayerManager queue;
    private boolean observerRegistered;

    public SinglePlayPresenter(Context context, SinglePlayView v) {
        // The intent handler comes from the context argument, while injection uses the view's
        // context.
        super(context, (context instanceof IntentViewHandler) ? ((IntentViewHandler) context) : null, v);
        ((AppComponent2) ComponentProvider.getComponent(v.getContext())).inject(this);
        // Must follow injection, which is the only place queue gets assigned.
        ensureObserverRegistered();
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
        // Token and direction are ignored; each fetch returns the full queue playlist with both
        // tokens null.
        return rx.Observable.just(new PagedResult(queue.getPlaylist(), null, null));
    }

    @Override
    public void onPlaylistChanged(String token, List<Song> songs) {
        // The arguments are not used; the reload reads queue.getPlaylist() again through
        // fetchPage.
        loadMore(1);
    }

    @Override
    public void onSongChanged(int index, Song song) {

    }

    /**
     * Idempotent: a second call while already registered does nothing.
     */
    public void ensureObserverRegistered() {
        if (!observerRegistered) {
            queue.registerObserver(this);
            observerRegistered = true;
        }
    }
}
