/*
 * Builds a paged search source that fetches its pages with dataSource.searchAlbums and starts it
 * on the "query" argument. Each page or error is forwarded to the list base class with the page
 * flag inverted. The source's isMore becomes the base class's first-page flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import rx.Observable;

/**
 * The results of the "query" argument, songs and playlists in reply order, a page at a time.
 * Intents from the results carry the query, so a song plays on within its search.
 */
public class SearchResultTabFragment extends BaseListFragment<SearchController.Presenter, Keyed>
        implements SearchController.SearchListener {

    @Override
    protected SearchController.Presenter createPresenter(Bundle state) {
        // Only page loading is overridden. The source supplies the search text and scope for each
        // page it asks for.
        SearchController.Presenter presenter = new PagedSearchSource(this) {
            @Override
            protected Observable<PagedResult<Keyed>> loadPage(String search, int scope) {
                return dataSource.searchAlbums(query, search, scope);
            }
        };
        // The first page is requested before the presenter is returned to the base class.
        presenter.search(getArguments().getString("query"));
        return presenter;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onSearchResult(List<Keyed> result, boolean isMore, boolean canLoadMore) {
        // Example: the first page of a query arrives with isMore false, so onLoaded receives true
        // as its first-page flag. Later pages receive false.
        onLoaded(result, !isMore, canLoadMore);
    }

    @Override
    public void onSearchError(Throwable e, boolean isMore) {
        onError(e, !isMore);
    }

    @Override
    public boolean handleIntent(Intent intent, View sourceView, Object arg) {
        // Every intent launched from a result gets the query under "search_query" before the base
        // class handles it.
        intent.putExtra("search_query", getArguments().getString("query"));
        return super.handleIntent(intent, sourceView, arg);
    }

    @Override
    public String getViewName() {
        return "SearchResult";
    }

    @Override
    public void onSuccess(ActionResult result, Object lastResult) {
    }

    @Override
    public void onError(ActionResult result, Throwable t) {
    }
}
