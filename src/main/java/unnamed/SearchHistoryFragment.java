/*
 * Shows stored search keys as a one-column list that ends in a clear-all row, and copies the key
 * names into a HistoryViewFragment found at history_view. onViewCreated creates a
 * SuggestionPresenter and injects the repository, and onActivityCreated asks the presenter to load
 * history; the list arrives through showHistory. Picking or filling a key sets the query on the
 * grandparent AutoSearchFragment's search view. Removing a key deletes it and reloads, while
 * clear-all goes through the presenter and onHistoryCleared reloads.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchHistoryAdapter;
import com.alpha.stream.ui.home.search.history.HistoryViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends Fragment implements SearchPresenter.SearchPresenterListener {

    LocalStore repository;

    private RecyclerView recyclerView;
    private SuggestionPresenter<SearchHistoryFragment> presenter;
    private SearchHistoryAdapter<DisplayItem> adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SuggestionPresenter<SearchHistoryFragment>(this, getActivity());
        ((AppComponent2) ComponentProvider.get(getContext().getApplicationContext()))
                .inject(this);
        // The layout must contain character_select_list, because showHistory sets its layout
        // manager and adapter without a null check.
        recyclerView = (RecyclerView) view.findViewById(R.id.character_select_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated runs before onActivityCreated for a fragment with a view, so the presenter
        // normally exists by this point.
        if (presenter != null) {
            presenter.loadHistory();
        }
    }




    @Override
    public void showSuggestions(List<String> suggestions) {

    }

    @Override
    public void showHistory(List<SearchKeyEntity> historyList) {
        // The key buttons above this list show the same keys, so they follow each reload.
        Fragment keyButtons = getFragmentManager().findFragmentById(R.id.history_view);
        // A missing or differently typed fragment at history_view is skipped, since instanceof is
        // false for null.
        if (keyButtons instanceof HistoryViewFragment) {
            List<String> names = new ArrayList<>();
            for (SearchKeyEntity key : historyList) names.add(key.getKeyName());
            ((HistoryViewFragment) keyButtons).showHistory(names);
        }

        // Every reload builds a new layout manager and a new adapter instead of updating the old
        // ones.
        recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));

        List history;
        // The clear row is added only when there are keys, so an empty history shows an empty list
        // with no clear-all row. The copy leaves the caller's list unchanged.
        if (historyList != null && !historyList.isEmpty()) {
            history = new ArrayList<>(historyList);
            history.add(new ClearSearchItem());
        } else {
            history = new ArrayList<>();
        }

        adapter = new SearchHistoryAdapter<DisplayItem>(history,
                new SearchHistoryAdapter.OnHistoryActionListener() {
                    @Override
                    public void onKeySelected(String key) {
                        // Reports history_search before searching. The double getParentFragment()
                        // means this fragment must sit two levels below an AutoSearchFragment.
                        // Passing true to setQuery submits the query, while onKeyFill passes false
                        // and only fills the box.
                        SearchSongReporter.reportSearchSong("history_search");
                        ((AutoSearchFragment) getParentFragment().getParentFragment())
                                .searchView.setQuery(key, true);
                    }

                    @Override
                    public void onKeyFill(String key) {
                        ((AutoSearchFragment) getParentFragment().getParentFragment())
                                .searchView.setQuery(key, false);
                    }

                    @Override
                    public void onKeyRemoved(String key) {
                        // Deletes the key through the repository directly, then reloads so the
                        // removed key leaves the list.
                        repository.deleteSearchKey(key);
                        if (presenter != null) {
                            presenter.loadHistory();
                        }
                    }

                    @Override
                    public void onClearAll() {
                        if (presenter != null) {
                            // No reload happens here; onHistoryCleared does the reload.
                            presenter.clearHistory();
                        }
                    }
                });
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onHistoryCleared() {
        if (presenter != null) {
            presenter.loadHistory();
        }
    }
}
