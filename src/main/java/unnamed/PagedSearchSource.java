/*
 * Subclasses supply loadPage(token, scope), while search only stores the keyword for them to read.
 * loadPage(reload, index) runs that request on the io scheduler, delivers results on the main
 * thread and feeds them to the listener. The next-page token from each result is stored for the
 * following call, and every request's subscription sits in one CompositeSubscription that a reload
 * or onDestroy clears.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Searches query page by page through the app's DataSource. The continuation token of each page
 * is kept for the next one; a reload starts again from the first page.
 */
public abstract class PagedSearchSource implements SearchController.Presenter {
    protected String query;
    protected DataSource dataSource;
    private final SearchController.SearchListener listener;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private String nextPage;

    public PagedSearchSource(SearchController.SearchListener listener) {
        this.listener = listener;
        // The listener must be non-null and have a context at construction. The app component from
        // InjectorRegistry is cast to AppDependencies to get the DataSource.
        dataSource = ((AppDependencies) InjectorRegistry.get(listener.getContext().getApplicationContext())).dataSource();
    }

    /**
     * search is the continuation token, null for the first page; scope is the cache mode.
     */
    protected abstract Observable<PagedResult<Keyed>> loadPage(String search, int scope);

    @Override
    public void search(String keyword) {
        query = keyword;
    }

    @Override
    public void loadPage(boolean reload, int index) {
        // Clearing the token and unsubscribing pending requests keeps an older response from
        // overwriting the fresh first page.
        if (reload) {
            nextPage = null;
            subscriptions.clear();
        }
        // Captured before the request, so the callbacks report this request's page kind: a null or
        // empty token means first page and isMore false.
        final boolean isMore = !TextUtils.isEmpty(nextPage);
        listener.onLoadingChanged(true);
        subscriptions.add(loadPage(nextPage, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PagedResult<Keyed>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void call(PagedResult<Keyed> result) {
                        nextPage = result.getNextPage();
                        // A null or empty next token sets canLoadMore to false.
                        listener.onSearchResult((List<Keyed>) result.getItems(), isMore, !TextUtils.isEmpty(nextPage));
                        listener.onLoadingChanged(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        listener.onSearchError(e, isMore);
                        listener.onLoadingChanged(false);
                    }
                }));
    }

    @Override
    public boolean handleIntent(Intent intent, View source, Object arg) {
        return false;
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }
}
