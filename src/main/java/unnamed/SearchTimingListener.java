/*
 * Wraps a search listener. Each callback goes to the delegate first; then the wrapper reports,
 * under data/search_data, either the time taken to get results or the error message.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class SearchTimingListener implements SearchController.SearchListener {
    private SearchController.SearchListener delegate;
    private Tracker tracker;
    private long startTime;

    public SearchTimingListener(SearchController.SearchListener delegate, Tracker tracker) {
        this.delegate = delegate;
        this.tracker = tracker;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        delegate.onLoadingChanged(loading);
        // The start time resets on every loading change, true or false, so the cost is measured
        // from the most recent change.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSearchResult(List<Keyed> result, boolean isMore, boolean canLoadMore) {
        delegate.onSearchResult(result, isMore, canLoadMore);
        // Milliseconds become seconds before formatting, so 1530 ms gives 1.53.
        float cost = (System.currentTimeMillis() - startTime) / 1000f;
        tracker.track(
                new AnalyticsEvent.Builder()
                        .setCategory("data")
                        .setAction("search_data")
                        .setLabel(DurationFormatter.formatLoadSeconds(cost))
                        .build()
        );
    }

    @Override
    public void onSearchError(Throwable e, boolean isMore) {
        delegate.onSearchError(e, isMore);
        // A null error sends nothing. The label is the error message, which may itself be null.
        if(e != null) {
            tracker.track(
                    new AnalyticsEvent.Builder()
                            .setCategory("data")
                            .setAction("search_data")
                            .setLabel(e.getMessage())
                            .build()
            );
        }
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }
}
