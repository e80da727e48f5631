package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the names of the saved search keys, newest first.
 */
public class HistoryPresenter2 {
    private final HistoryContract2.HistoryListener<String> listener;
    private final LocalStore repository;

    public HistoryPresenter2(Context context, HistoryContract2.HistoryListener<String> listener) {
        this.listener = listener;
        repository = ((AppDependencies) InjectorRegistry.get(context.getApplicationContext())).repository();
    }

    public void loadHistory() {
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> names = new ArrayList<>();
                for (SearchKeyEntity key : repository.loadSearchKeys(1, SuggestionPresenter.HISTORY_SIZE))
                    names.add(key.getKeyName());
                return names;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> names) {
                listener.showHistory(names);
            }
        });
    }
}
