/*
 * Reads the saved search keys through SuggestionPresenter.keys, which loads on the IO scheduler
 * and delivers on the main thread. It then hands only their names to the listener's showHistory.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Loads the names of the saved search keys, newest first.
 */
public class SearchHistoryPresenter {
    private final SearchHistoryContract.HistoryListener<String> listener;
    private final LocalStore repository;

    public SearchHistoryPresenter(Context context, SearchHistoryContract.HistoryListener<String> listener) {
        this.listener = listener;
        // The repository comes from the application-level dependency graph, looked up through the
        // application context.
        repository = ((AppDependencies) InjectorRegistry.get(context.getApplicationContext())).repository();
    }

    public void loadHistory() {
        SuggestionPresenter.keys(repository).subscribe(new Action1<List<SearchKeyEntity>>() {
            @Override
            public void call(List<SearchKeyEntity> keys) {
                List<String> names = new ArrayList<>();
                // Names keep the order the repository returned the keys in, so the listener sees
                // the same order.
                for (SearchKeyEntity key : keys) names.add(key.getKeyName());
                listener.showHistory(names);
            }
        });
    }
}
