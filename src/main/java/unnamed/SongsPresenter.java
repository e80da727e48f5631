/*
 * Pages songs for the id stored by search through getArtistSongs, passing the caller's scope
 * through unchanged. The constructor uses the context as click handler only if it implements
 * IntentViewHandler, then injects dataManager.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;

import rx.Observable;

public class SongsPresenter extends PagedListPresenter<SongsContract.Presenter,Song> implements SongsContract.View2 {
    DataSource dataManager;
    private String genreId;
    private Context context;

    public SongsPresenter(Context context, SongsContract.Presenter presenter) {
        super(context, context instanceof IntentViewHandler ? (IntentViewHandler) context : null, presenter);
        this.context = context;
        ((AppComponent2)InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends PagedResult<Song>> fetchPage(String nextPage, int scope) {
        // genreId is null until search is called, and that null is passed on as it is.
        return dataManager.getArtistSongs(genreId, nextPage, scope);
    }

    @Override
    public void search(String genreId) {
        this.genreId = genreId;
    }
}
