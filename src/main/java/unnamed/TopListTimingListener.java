/*
 * Wraps a top chart view. Each callback goes to the delegate first; then the wrapper reports,
 * under data/top_data, either the load time prefixed with "success : " or the error message.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class TopListTimingListener implements TopChartContract.View2 {
    private Tracker tracker;
    private TopChartContract.View2 delegate;
    private long startTime;

    public TopListTimingListener(TopChartContract.View2 delegate, Tracker tracker) {
        this.tracker = tracker;
        this.delegate = delegate;
    }

    @Override
    public void onLoading(boolean loading) {
        delegate.onLoading(loading);
        // The start time resets on every loading change, true or false, so the time counts from
        // the most recent change.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onLoaded(List<DisplayItem> playlists, boolean isMore, boolean canLoadMore) {
        delegate.onLoaded(playlists, isMore, canLoadMore);
        // Milliseconds become seconds before formatting, so 2400 ms gives 2.4.
        float cost = (System.currentTimeMillis() - startTime) / 1000f;
        tracker.track(
                new AnalyticsEvent.Builder()
                        .setCategory("data")
                        .setAction("top_data")
                        .setLabel("success : " + DurationFormatter.formatLoadSeconds(cost))
                        .build()
        );
    }

    @Override
    public void onError(Throwable e, boolean isMore) {
        delegate.onError(e, isMore);
        // A null error is not reported. The label is the error message, which may itself be null.
        if(e != null) {
            tracker.track(
                    new AnalyticsEvent.Builder()
                            .setCategory("data")
                            .setAction("top_data")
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
