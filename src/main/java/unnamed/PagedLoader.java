/*
 * Entry point for paged loading: builds a stream of page Observables and flattens it in order.
 */
package unnamed;

import rx.Observable;

public abstract class PagedLoader {
    public interface PageFetcher<T> {
        Observable<? extends PagedResult<T>> fetchPage(String query, int page);
    }

    // Emits one page request after another and concatenates their results
    public static <T> Observable<PagedResult<T>> loadPages(PageFetcher<T> pageFetcher, String query,
                                                          int page, int max) {
        // concat subscribes to each page Observable only after the previous one completes, so
        // pages arrive in request order.
        return Observable.concat(Observable.create(new PagedOnSubscribe<>(pageFetcher, query, page, max)));
    }
}
