package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * A list screen whose presenter is a paged search source: the source's page callbacks drive the
 * list, and every intent from the list carries the screen's playback source.
 */
public abstract class ListPresenterFragment extends BaseListFragment implements SearchController.SearchListener {
    protected String playListId;
    protected String playbackSource = "genres_list";

    protected abstract SearchController.Presenter initPresenter(Bundle savedInstanceState);

    @Override
    protected String getViewName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean handleIntent(Intent intent, View sourceView, Object arg) {
        intent.putExtra("playback_source", playbackSource);
        return super.handleIntent(intent, sourceView, arg);
    }

    @Override
    public void onSuccess(ActionResult result, Object lastResult) {
    }

    @Override
    public void onError(ActionResult result, Throwable t) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        if (loading) {
            onLoading(false);
        }
    }

    @Override
    public void onSearchResult(List<Keyed> result, boolean isMore, boolean canLoadMore) {
        onLoaded(result, !isMore, canLoadMore);
    }

    @Override
    public void onSearchError(Throwable e, boolean isMore) {
        onError(e, !isMore);
    }
}
