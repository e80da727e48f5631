/*
 * Pages playlists for a genre through getAlbums, using the id stored by search and scope 1
 * whatever scope is requested. The constructor passes the context on as click handler only when it
 * implements IntentViewHandler, then injects dataManager.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;

import rx.Observable;

public class PlaylistsPresenter extends PagedListPresenter<PlaylistsView,Keyed> implements PlaylistsContract.View2 {
    DataSource dataManager;
    private String genreId;
    private Context context;

    public PlaylistsPresenter(Context context, PlaylistsView presenter) {
        super(context, context instanceof IntentViewHandler ? (IntentViewHandler) context : null, presenter);
        this.context = context;
        ((AppComponent2)InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends PagedResult<Keyed>> fetchPage(String nextPage, int scope) {
        return dataManager.getAlbums(genreId, nextPage, 1);
    }

    @Override
    public void search(String genreId) {
        this.genreId = genreId;
    }
}
