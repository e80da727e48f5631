/*
 * Pages items for one genre: search stores the genre id, and fetchPage asks dataManager's
 * getArtists for that id.
 */
package unnamed;

import android.content.Context;

import rx.Observable;

public class GenresPresenter extends PagedListPresenter<GenresContract.Presenter,Keyed> implements GenresContract.View2 {
    DataSource dataManager;
    private String genreId;

    public GenresPresenter(Context context, GenresContract.Presenter presenter) {
        // The context becomes the click handler only if it implements IntentViewHandler; otherwise
        // null is passed.
        super(context, context instanceof IntentViewHandler ? (IntentViewHandler) context : null, presenter);
        ((AppComponent2)InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends PagedResult<Keyed>> fetchPage(String nextPage, int scope) {
        // Always requests scope 2, whatever scope the caller passes; genreId is null until search
        // sets it.
        return dataManager.getArtists(genreId, nextPage, 2);
    }

    @Override
    public void search(String genreId) {
        this.genreId = genreId;
    }
}
