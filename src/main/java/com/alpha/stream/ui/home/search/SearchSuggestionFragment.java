/*
 * Shows a search screen in which one list switches between the stored search history and live
 * suggestions for the text in the SearchView. Non-empty text asks the SuggestionPresenter for
 * suggestions, which come back through showSuggestions; empty text reloads history, which comes
 * back through showHistory. Submitting the text, tapping a suggestion or tapping a history key all
 * end in performSearch, which hands an ACTION_SEARCH intent to handleIntent and saves the key
 * through historyRepository. The presenter exists only from onViewCreated on, and
 * onActivityCreated starts the first history load. Back first switches from suggestions to
 * history, then pops the back stack.
 */
package com.alpha.stream.ui.home.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionResult;
import unnamed.AppComponent2;
import unnamed.BackHandler;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.InjectorRegistry;
import unnamed.Keyed;
import unnamed.LocalStore;
import unnamed.RefineSearchReporter;
import unnamed.SearchPresenter;
import unnamed.SearchSongReporter;
import unnamed.SkinManager;
import unnamed.SuggestionAdapter;
import unnamed.SuggestionPresenter;
import unnamed.Tracker;

/**
 * @description the fragment to show search history and suggestions
 */
public class SearchSuggestionFragment extends BaseFragment implements BackHandler, SearchPresenter.SearchPresenterListener {

    /**
     * Has no assignment in this class; the inject call in onViewCreated is the only place shown
     * that could set it.
     */
    public Tracker appRouter;

    /**
     * Used without a null check by performSearch and by history-row removal, so it must be set
     * before the user can search.
     */
    public LocalStore historyRepository;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    protected SearchView searchView;

    @BindView(android.R.id.list)
    RecyclerView recyclerView;

    /**
     * Created on the first showHistory call and reused after that; handleBack swaps back to it
     * from the suggestion list.
     */
    private SearchHistoryAdapter<Keyed> historyAdapter;
    private SuggestionPresenter<SearchSuggestionFragment> suggestionPresenter;
    /**
     * Created on the first non-empty suggestion list; its listener is fixed at creation, and later
     * lists only replace its items.
     */
    private SuggestionAdapter suggestionAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_suggestion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first because bindSearchListener dereferences searchView, which is
        // null until bound.
        ButterKnife.bind(this, view);
        bindSearchListener();
        // Injection runs before any search can happen, which matters because performSearch writes
        // to historyRepository.
        AppComponent2 appComponent = (AppComponent2) InjectorRegistry.get(getContext().getApplicationContext());
        appComponent.inject(this);
        // The query listener set above calls suggestionPresenter, which is assigned only here.
        suggestionPresenter = new SuggestionPresenter<>(this, getActivity());
        SkinManager.getInstance().apply(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so loadHistory below finds the presenter and starts the first
        // history load. The casts require the host to be a BaseActivity.
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setToolbar(toolbar);
        ((BaseActivity) getActivity()).getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        loadHistory();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A detached fragment returns false, so it does not consume the menu event.
        if (!isAdded()) return false;
        int id = item.getItemId();
        // The Up arrow enabled in onActivityCreated goes through the host's back handling, which
        // can reach handleBack.
        if (id == android.R.id.home && getHostActivity() != null) {
            getHostActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindSearchListener() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                performSearch(query);
                SearchSongReporter.reportSearchSong("user_input_search");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text switches the list back to history rather than leaving stale
                // suggestions on screen.
                if (!TextUtils.isEmpty(newText)) {
                    suggestionPresenter.loadSuggestions(newText);
                } else {
                    //reset search history
                    loadHistory();
                }
                return false;
            }

        });
    }

    /**
     * Guards calls made before onViewCreated assigns the presenter.
     */
    private void loadHistory() {
        if (suggestionPresenter != null)
            suggestionPresenter.loadHistory();
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // A null or empty result leaves the current list (for example history) on screen
        // unchanged.
        if (suggestions != null && suggestions.size() != 0) {
            if (suggestionAdapter == null) {
                suggestionAdapter = new SuggestionAdapter(suggestions, new SuggestionAdapter.SuggestionListener() {
                    @Override
                    public void onKeySelected(String key) {
                        performSearch(key);
                        SearchSongReporter.reportSearchSong("suggestion_search");
                    }

                    @Override
                    public void onKeyFill(String key) {
                        refineSearch(key, "refine_suggestion");
                    }
                });
            }
            suggestionAdapter.setItems(suggestions);
            // The adapter is set again each time because the list may be showing the history
            // adapter. Suggestions reuse the layout manager that showHistory set last.
            recyclerView.setAdapter(suggestionAdapter);
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the key into the SearchView's text field so the user can keep editing it instead of
     * searching right away.
     */
    private void refineSearch(String key, String source) {
        try {
            EditText queryEditText = (EditText) searchView.findViewById(R.id.search_src_text);
            queryEditText.setText(key);
            // Puts the cursor after the last character. For example, the key "rock" puts the
            // cursor at position 4.
            queryEditText.setSelection(key.length());
            RefineSearchReporter.reportRefineSearch(source);
        } catch (Exception e) {
            // If the text field cannot be found or cast, the key is searched directly, so the tap
            // still has an effect, and the failure is reported.
            e.printStackTrace();
            performSearch(key);
            RefineSearchReporter.reportRefineSearchError(source, "not found android.support.v7.appcompat.R.id.search_src_text");
        }
    }

    @Override
    public void showHistory(List<SearchKeyEntity> keys) {
        // A one-column vertical grid lays out rows like a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
        List<Keyed> filteredHistory;
        // A ClearSearchItem row is added only when keys exist. Three keys give four rows; null or
        // no keys give an empty list with no clear row.
        if (keys != null && !keys.isEmpty()) {
            filteredHistory = new ArrayList<>(keys);
            filteredHistory.add(new ClearSearchItem());
        } else {
            filteredHistory = new ArrayList<>();
        }
        if (historyAdapter == null) {
            this.historyAdapter = new SearchHistoryAdapter<>(filteredHistory, new SearchHistoryAdapter.OnHistoryActionListener() {
                @Override
                public void onKeySelected(String key) {
                    performSearch(key);
                    SearchSongReporter.reportSearchSong("history_search");
                }

                @Override
                public void onKeyFill(String key) {
                    refineSearch(key, "refine_history");
                }

                @Override
                public void onKeyRemoved(String key) {
                    historyRepository.deleteSearchKey(key);
                    // Fewer than two rows means at most one row is left, such as only the clear
                    // row. History is then reloaded so the list matches the stored keys.
                    if (historyAdapter.getItemCount() < 2)
                        loadHistory();
                }

                @Override
                public void onClearAll() {
                    // Clearing goes through the presenter, which reports back through
                    // onHistoryCleared, and that reloads the list.
                    if (suggestionPresenter != null)
                        suggestionPresenter.clearHistory();
                }
            });
            recyclerView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(filteredHistory);
            // The adapter is set again because the list may be showing suggestions at this point.
            recyclerView.setAdapter(historyAdapter);
        }
    }

    @Override
    public void onSuccess(ActionResult type, Object data) {

    }

    @Override
    public void onError(ActionResult type, Throwable error) {
    }

    @Override
    public void onHistoryCleared() {
        // Reloading after a clear shows an empty list with no clear row.
        loadHistory();
    }

    @Override
    public boolean handleBack() {
        boolean backPressed = false;
        // When suggestions are showing and history has been built, back swaps to history and
        // counts as handled.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof SuggestionAdapter
                && historyAdapter != null) {
            recyclerView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            backPressed = true;
        } else {
            // Otherwise the result is whether the host's fragment back stack had an entry to pop.
            backPressed = getHostActivity().getSupportFragmentManager().popBackStackImmediate();
        }
        return backPressed;
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected String getViewName() {
        return "search_suggestion";
    }

    @Override
    protected boolean shouldRecordScreen() {
        return true;
    }

    /**
     * Every search path (submit, suggestion tap, history tap and the refine fallback) goes through
     * here, so each one saves its key to history.
     */
    protected void performSearch(String searchKey) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, searchKey);
        // The search query travels under the SearchManager.QUERY extra, with searchView passed as
        // the source view.
        handleIntent(intent, searchView, null);
        SearchKeyEntity key = new SearchKeyEntity();
        key.setKeyName(searchKey);
        historyRepository.saveSearchKey(key);
    }

}
