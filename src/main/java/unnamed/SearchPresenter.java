package unnamed;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.List;

/**
 * Suggestions and history of search keys for the search screens.
 */
public interface SearchPresenter {
    void loadSuggestions(String query);

    void loadHistory();

    void clearHistory();

    interface SearchPresenterListener {
        void showSuggestions(List<String> suggestions);

        void showHistory(List<SearchKeyEntity> history);

        void onHistoryCleared();
    }
}
