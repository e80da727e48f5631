/*
 * Starts the paging loop on subscription by emitting the first page's Observable, fetched with the
 * query and page number, with a PageResultCallback attached through doOnNext that goes on to emit
 * each later page.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class PagedOnSubscribe<T> implements Observable.OnSubscribe<Observable<? extends PagedResult<T>>> {
    final PagedLoader.PageFetcher<T> fetcher;
    final String query;
    final int page;
    final int limit;
    /**
     * Items seen so far across all pages, updated by PageResultCallback and compared against
     * limit.
     */
    int count;

    PagedOnSubscribe(PagedLoader.PageFetcher<T> pageFetcher, String query, int page, int max) {
        this.fetcher = pageFetcher;
        this.query = query;
        this.page = page;
        this.limit = max;
    }

    @Override
    public void call(Subscriber<? super Observable<? extends PagedResult<T>>> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(fetcher.fetchPage(query, page).doOnNext(createCallback(subscriber, page)));
        }
    }

    final ActionCallback<PagedResult<T>> createCallback(final Subscriber<? super Observable<? extends PagedResult<T>>> subscriber, final int page) {
        return new PageResultCallback<>(this, subscriber, page);
    }
}
