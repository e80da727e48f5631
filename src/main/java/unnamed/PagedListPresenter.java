/*
 * Loads a token-paged list on an IO thread and delivers the results to the view on the main
 * thread. The stored next-page token decides both whether a load counts as a reload and whether
 * more pages remain. Each subscription is kept in the base presenter's disposables so that a
 * reload cancels loads still in flight. Subclasses supply the data source through fetchPage.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

/**
 * Base implementation of {@link ListContract.Presenter} for a paged list.
 *
 * @param <V> the type of view of this presenter
 * @param <T> the type of items in the list
 * @see ListContract.View2
 * @see ListContract.Presenter
 */
public abstract class PagedListPresenter<V extends ListContract.View2, T extends Keyed>
        extends BasePresenter<V> implements ListContract.Presenter {

    // Fields.
    private String nextPageToken;
    private IntentViewHandler intentHandler;

    public PagedListPresenter(Context context, IntentViewHandler intentHandler,
                          V view) {
        super(view);

        // A context that handles intents is preferred over the handler argument; if neither
        // applies, handleIntent returns false.
        if (context instanceof IntentViewHandler) {
            this.intentHandler = (IntentViewHandler) context;
        } else if (intentHandler != null) {
            this.intentHandler = intentHandler;
        }
    }

    public final void loadMore(int page) {
        // Calls loadPage with reload set, so the token is cleared and the given page index is
        // fetched without a token.
        loadPage(true, page);
    }

    @Override
    public void loadPage(boolean reload, int index) {
        if (reload) {
            nextPageToken = null;
            getDisposables().clear();
        }

        // The token is captured before the async call so the callbacks judge reload by this
        // request. Trace: a first load has a null token, so onLoading(true); a result whose next
        // page is "p2" gives onLoaded(items, true, true); the next load passes "p2" and gets
        // onLoading(false), and a result with no next page ends with hasMore false.
        final String keyword = nextPageToken;
        Observable<? extends PagedResult<T>> fetch = fetchPage(keyword, index);
        // A null source makes the call a no-op, and no loading state is shown.
        if (fetch != null) {
            getView().onLoading(TextUtils.isEmpty(keyword));
            Subscription s1 = fetch.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionCallback() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void call(Object o) {
                            onResult((PagedResult<T>) o);
                        }

                        public void onResult(PagedResult<T> result) {
                            nextPageToken = result.getNextPage();
                            getView().onLoaded(result.getItems(), TextUtils.isEmpty(keyword),
                                    !TextUtils.isEmpty(nextPageToken));
                        }

                    }, new ActionCallback() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable th) {
                            Log.e("stream", "failed to load list: " + th);
                            getView().onError(th, TextUtils.isEmpty(keyword));
                        }

                    }, new CompletionCallback() {
                        @Override
                        public void call() {

                        }

                    });
            getDisposables().add(s1);
        }
    }

    @Override
    public boolean handleIntent(Intent intent, View sourceView, Object arg) {
        return intentHandler != null && intentHandler.handleIntent(intent, sourceView, arg);
    }

    /**
     * Fetches a page of the list.
     *
     * @param nextPageToken the token of the next page, {@code null} to fetch the first page
     * @param index         page index to load
     */
    protected abstract Observable<? extends PagedResult<T>> fetchPage(String nextPageToken, int index);
}
