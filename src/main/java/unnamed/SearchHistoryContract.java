package unnamed;

import java.util.List;

/**
 * Contract of the search-history key grid.
 */
public interface SearchHistoryContract {
    interface HistoryListener<T> {
        void showHistory(List<T> history);

        void onHistoryClicked(T item);
    }
}
