/*
 * Runs after each fetched page and decides whether paging goes on, either emitting the next page's
 * Observable to the same emitter or completing it.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

import android.text.TextUtils;

class PageResultCallback<T> implements ActionCallback<PagedResult<T>> {

    final PagedOnSubscribe<T> outer;
    final Subscriber<? super Observable<? extends PagedResult<T>>> emitter;
    final int page;

    PageResultCallback(PagedOnSubscribe<T> outer, Subscriber<? super Observable<? extends PagedResult<T>>> emitter, int page) {
        this.outer = outer;
        this.emitter = emitter;
        this.page = page;
    }

    @Override
    public void call(PagedResult<T> result) {
        handleResult(result);
    }

    // Completes once the limit is reached or there is no next page, otherwise requests the next page
    public void handleResult(PagedResult<T> result) {
        if (!emitter.isUnsubscribed()) {
            // count lives on the shared PagedOnSubscribe and sums all pages: with limit 50 and
            // pages of 20 it goes 20, 40, 60, and the third page completes the stream while its
            // items still pass on, untrimmed.
            outer.count += result.getItems().size();
            if (outer.count >= outer.limit) {
                emitter.onCompleted();
            } else if (TextUtils.isEmpty(result.getNextPage())) {
                emitter.onCompleted();
            } else {
                // The next-page token is passed as the query argument, and the page number stays
                // the one this callback was created with.
                emitter.onNext(outer.fetcher.fetchPage(result.getNextPage(), page).doOnNext(outer.createCallback(emitter, page)));
            }
        }
    }
}
