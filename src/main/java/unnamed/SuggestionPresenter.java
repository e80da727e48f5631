/*
 * Search presenter backed by the LocalStore. keys reads one batch of at most HISTORY_SIZE saved
 * keys on the IO scheduler and delivers it on the main thread. loadSuggestions filters that batch
 * by prefix, and loadHistory passes it to the view unchanged. clearHistory deletes on the IO
 * scheduler and tells the view afterwards, so every view callback runs on the main thread.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reads the saved search keys, newest first: all of them as history, those starting with the typed
 * text as suggestions.
 */
public class SuggestionPresenter<V extends SearchPresenter.SearchPresenterListener> implements SearchPresenter {
    /**
     * Caps each read at 20 keys, so suggestions are drawn from those 20, not from the whole store.
     */
    static final int HISTORY_SIZE = 20;

    private final V view;
    private final LocalStore repository;

    public SuggestionPresenter(V view, Context context) {
        this.view = view;
        // The repository comes from the application-level dependency graph, looked up through the
        // application context.
        repository = ((AppDependencies) InjectorRegistry.get(context.getApplicationContext())).repository();
    }

    static Observable<List<SearchKeyEntity>> keys(final LocalStore repository) {
        // fromCallable defers the read, so each subscription queries the repository again rather
        // than reusing an earlier list.
        return Observable.fromCallable(new Callable<List<SearchKeyEntity>>() {
            @Override
            public List<SearchKeyEntity> call() {
                return repository.loadSearchKeys(1, HISTORY_SIZE);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadSuggestions(final String query) {
        keys(repository).map(new Func1<List<SearchKeyEntity>, List<String>>() {
            @Override
            public List<String> call(List<SearchKeyEntity> keys) {
                List<String> suggestions = new ArrayList<>();
                for (SearchKeyEntity key : keys) {
                    // Case-insensitive prefix match with Locale.ROOT, independent of the device
                    // locale. Example: "ro" matches "Rock Ballads" but not "Hard Rock". An empty
                    // query matches every key.
                    if (key.getKeyName().toLowerCase(Locale.ROOT).startsWith(query.toLowerCase(Locale.ROOT)))
                        suggestions.add(key.getKeyName());
                }
                return suggestions;
            }
        }).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> suggestions) {
                view.showSuggestions(suggestions);
            }
        });
    }

    @Override
    public void loadHistory() {
        keys(repository).subscribe(new Action1<List<SearchKeyEntity>>() {
            @Override
            public void call(List<SearchKeyEntity> keys) {
                view.showHistory(keys);
            }
        });
    }

    /**
     * deleteSearchKeys with an empty list deletes every key.
     */
    @Override
    public void clearHistory() {
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                repository.deleteSearchKeys(new ArrayList<SearchKeyEntity>());
                // The value is ignored; it only makes the observable emit once, so
                // onHistoryCleared runs after the delete has finished.
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                view.onHistoryCleared();
            }
        });
    }
}
