package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Contract of the paged search sources: the presenter searches a query page by page and reports
 * each page to its listener.
 */
public interface SearchController {

    interface Presenter extends SearchContract.SearchPresenter {
    }

    interface SearchListener {
        /**
         * true when a page request starts, false when it has been answered.
         */
        void onLoadingChanged(boolean loading);

        /**
         * isMore is false for the first page of a query; canLoadMore tells a next page exists.
         */
        void onSearchResult(List<Keyed> result, boolean isMore, boolean canLoadMore);

        void onSearchError(Throwable e, boolean isMore);

        Context getContext();
    }
}
