/*
 * Runs a search screen: a toolbar with a SearchView above a ViewPager that holds one page, either
 * the hot-search page titled "hot" or a results page for the current query. Typed text goes to
 * SuggestionPresenter, which calls back showSuggestions or showHistory; these fill one shared
 * SuggestionCursorAdapter with a two-column MatrixCursor. Submitting text or clicking a suggestion
 * leads to performSearch, which stores the query, swaps the pager to the results page and saves
 * the key through searchKeyRepository. Back and the toolbar home button both compare the current
 * page title with "hot" to decide between leaving the screen and returning to the hot page. Views
 * and searchKeyRepository are set in onViewCreated, and onActivityCreated needs both.
 */
package com.alpha.stream.ui.home.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;
import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.List;

import unnamed.BackHandler;
import unnamed.BaseActivity;
import unnamed.ComponentProvider;
import unnamed.AppComponent2;
import unnamed.BaseFragment;
import unnamed.HotSearchFragment;
import unnamed.LocalStore;
import unnamed.PreferenceHelper;
import unnamed.ResourceText;
import unnamed.SearchPresenter;
import unnamed.SearchResultTabFragment;
import unnamed.SearchSongReporter;
import unnamed.DrawableSkin;
import unnamed.SkinResources;
import unnamed.SkinManager;
import unnamed.SuggestionCursorAdapter;
import unnamed.SuggestionPresenter;
import unnamed.TabPagerAdapter;
import unnamed.ToolbarTintHandler;
import unnamed.ActionResult;

public class AutoSearchFragment extends BaseFragment implements BackHandler, SearchPresenter.SearchPresenterListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.search_view) public
    SearchView searchView;
    @BindView(R.id.pager) ViewPager viewPager;

    private Activity activity;

    /**
     * Assigned by the injection in onViewCreated; performSearch calls saveSearchKey on it, so no
     * search may run before that injection.
     */
    public LocalStore searchKeyRepository;

    /**
     * Last searched text, taken from the arguments or set by performSearch, and read back through
     * getQuery.
     */
    private String query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding assigns toolbar, searchView and viewPager, and the injection assigns
        // searchKeyRepository; onActivityCreated runs after this callback and uses all four.
        ButterKnife.bind(this, view);
        ((AppComponent2) ComponentProvider.getComponent(getContext().getApplicationContext())).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page starts as a single tab titled "hot"; handleBack and onOptionsItemSelected
        // compare the current title with this literal to tell the hot page from a results page.
        final TabPagerAdapter.TabInfo[] tabInfos = new TabPagerAdapter.TabInfo[]{
                new TabPagerAdapter.TabInfo("hot", HotSearchFragment.class, null),
        };
        TabPagerAdapter mAdapter = new TabPagerAdapter(getHostActivity(),
                getChildFragmentManager(), tabInfos);
        viewPager.setAdapter(mAdapter);

        // Without this, onOptionsItemSelected would not receive the toolbar home button.
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setToolbar(toolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be set before performSearch below, because showResultPage does nothing while
        // activity is null and the restored query would show no results.
        activity = getActivity();

        // Creates suggestionPresenter before any query-text callback can call loadSuggestions on
        // it.
        initSearchView();

        // A query passed under "search_history_key" restores a search; for example, arguments
        // holding "jazz" set query to "jazz", then performSearch replaces the hot tab with a
        // results tab and saves "jazz" again.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("search_history_key")) {
            query = arguments.getString("search_history_key");
        }

        if (!TextUtils.isEmpty(getQuery())) {
            performSearch(getQuery());
        }

        // Both views are registered with the skin manager before the skin is applied to the whole
        // view tree; onDestroyView unregisters them.
        SkinManager.getInstance().register(toolbar, new ToolbarTintHandler());
        SkinManager.getInstance().register(searchView, new SearchViewStyler());
        SkinManager.getInstance().apply(getView());
    }

    /**
     * Creates the suggestion presenter and wires the SearchView to this activity's searchable
     * configuration and to the query, suggestion and hint handling.
     */
    private void initSearchView() {

        suggestionPresenter = new SuggestionPresenter<>(this, getActivity());

        if (searchView != null) {

            // The "search" system service supplies the searchable configuration declared for the
            // host activity's component.
            SearchManager searchManager = (SearchManager) getActivity().getSystemService("search");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            // Show completions from the first typed character
            SearchView.SearchAutoComplete searchAutoCompleteTextView =
                    ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text));
            searchAutoCompleteTextView.setThreshold(0);

            searchView.setQueryHint(ResourceText.getString(getContext(), R.string.search_hint));
            // Submitting text searches, drops focus and reports the search. Non-empty text asks
            // the presenter for suggestions. Empty text calls showSuggestions(null), which
            // installs the adapter but returns before it replaces the cursor.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    performSearch(query);
                    searchView.clearFocus();
                    SearchSongReporter.reportSearchSong("user_input_search");
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (!TextUtils.isEmpty(newText)) {
                        suggestionPresenter.loadSuggestions(newText);
                    } else {
                        showSuggestions(null);
                    }
                    return true;
                }
            });
            // onSuggestionSelect returns false, so selection keeps its default handling. Only a
            // click is taken over.
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {

                    Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    cursor.moveToPosition(position);
                    // Column 1 is "suggestion" in the cursors built by showSuggestions and
                    // showHistory; column 0 holds the "_id" counter.
                    String text = cursor.getString(1);
                    // Passing submit as true makes the SearchView call onQueryTextSubmit, so a
                    // clicked suggestion runs performSearch and is reported like typed input.
                    searchView.setQuery(text, true);
                    return true;
                }
            });
        }

    }

    /**
     * Marks the "had_search" preference, stores the query, shows a results page whose tab
     * arguments carry the query under "query", and then saves the query as a search key. Each call
     * saves the key again, even when the text repeats.
     */
    protected void performSearch(String query) {

        PreferenceHelper.putBoolean("had_search", true);
        this.query = query;
        Bundle bundle = new Bundle();
        bundle.putString("query", query);

        showResultPage(bundle);

        SearchKeyEntity feedKeyEntity = new SearchKeyEntity();
        feedKeyEntity.setKeyName(query);
        searchKeyRepository.saveSearchKey(feedKeyEntity);
    }

    /**
     * Calls setQuery with submit false, so the text is updated without triggering
     * onQueryTextSubmit and running the search a second time.
     */
    public void applyQuery(String query) {
        performSearch(query);
        searchView.setQuery(query, false);
        searchView.clearFocus();
    }

    /**
     * Replaces the whole pager adapter with one results tab. Its title comes from a string
     * resource rather than "hot", so back and home afterwards return to the hot page. Nothing
     * happens while activity is still null.
     */
    private void showResultPage(Bundle args) {

        if (activity != null) {
            final TabPagerAdapter.TabInfo[] tabInfos = new TabPagerAdapter.TabInfo[]{
                    new TabPagerAdapter.TabInfo(activity.getString(R.string.tab_search_songs),
                            SearchResultTabFragment.class, args),

            };

            TabPagerAdapter mAdapter = new TabPagerAdapter(
                    activity, getChildFragmentManager(), tabInfos);
            viewPager.setAdapter(mAdapter);
        }
    }

    /**
     * Only the "action_search_history_click" action with a non-empty "search_history_key" extra
     * starts a search. Every intent is still passed to the superclass, and its result is returned.
     */
    @Override
    public boolean handleIntent(Intent intent, View sharedView, Object sharedElement) {

        String action = intent.getAction();

        if (!TextUtils.isEmpty(action) && action.equals("action_search_history_click")) {
            String query = intent.getStringExtra("search_history_key");
            if (!TextUtils.isEmpty(query)) {
                applyQuery(query);
            }

        }

        return super.handleIntent(intent, sharedView, sharedElement);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // On the hot page, the home button hands off to the host activity's back handling. On a
        // results page, it swaps back to the hot page. Both cases count as handled.
        if (item.getItemId() == android.R.id.home && getHostActivity() != null) {
            if (viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).equals("hot")) {
                // Handle Toolbar home button
                getHostActivity().onBackPressed();
            } else{
                resetToHotPage();
                // goto hot page
            }

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected boolean shouldRecordScreen() {
        return true;
    }


    /**
     * The presenter's success and error callbacks need no action on this screen.
     */
    @Override
    public void onSuccess(ActionResult presenterAction, Object value) {

    }

    @Override
    public void onError(ActionResult presenterAction, Throwable e) {

    }

    @Override
    protected String getViewName() {
        return "AutoSearchView";
    }


    /**
     * The adapter is created once and shared with showHistory; later calls only switch its source
     * type. A null or empty result leaves the previous cursor in place. For example, ["a", "b"]
     * becomes rows ("1", "a") and ("2", "b"), with _id counting from 1.
     */
    @Override
    public void showSuggestions(List<String> result) {

        if (suggestionsAdapter == null) {
            suggestionsAdapter = new SuggestionCursorAdapter(getActivity(), null, false, searchView, "suggestion_search");

            suggestionsAdapter.setListener(this);
        } else {
            suggestionsAdapter.setSourceType("suggestion_search");
        }
        searchView.setSuggestionsAdapter(suggestionsAdapter);

        if (result == null || result.size() == 0) {
            return;
        }

        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "suggestion"});
        int i = 1;
        for (String s : result) {
            cursor.addRow(new String[]{Integer.toString(i++), s});
        }

        suggestionsAdapter.changeCursor(cursor);
        suggestionsAdapter.notifyDataSetChanged();
    }

    /**
     * Works like showSuggestions with the "history_search" source type, but has no empty check: an
     * empty list installs an empty cursor and clears the earlier rows.
     */
    @Override
    public void showHistory(List<SearchKeyEntity> history) {
        if (suggestionsAdapter == null) {
            suggestionsAdapter = new SuggestionCursorAdapter(getActivity(), null, false, searchView, "history_search");
            suggestionsAdapter.setListener(this);
        } else {
            suggestionsAdapter.setSourceType("history_search");
        }
        searchView.setSuggestionsAdapter(suggestionsAdapter);

        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "suggestion"});

        int i = 1;
        for (SearchKeyEntity s : history) {
            cursor.addRow(new String[]{Integer.toString(i++), s.getKeyName()});
        }

        suggestionsAdapter.changeCursor(cursor);
        suggestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHistoryCleared() {

    }

    /**
     * Created in initSearchView and used by the query-text listener to load suggestions for
     * non-empty text.
     */
    private SuggestionPresenter<AutoSearchFragment> suggestionPresenter;

    /**
     * Created lazily by whichever of showSuggestions or showHistory runs first, and then reused by
     * both.
     */
    private SuggestionCursorAdapter suggestionsAdapter;

    public String getQuery() {
        return query;
    }

    /**
     * Returns false on the hot page so the caller carries on with normal back handling. On a
     * results page it swaps back to the hot page and consumes the event.
     */
    @Override
    public boolean handleBack() {
        boolean ret = false;

        if (viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).equals("hot")) {
            ret = false;
        } else{
            resetToHotPage();
            ret = true;
        }
        return ret;
    }


    /**
     * Builds a fresh one-tab "hot" adapter instead of moving to another page, because the pager
     * only ever holds one tab.
     */
    private void resetToHotPage() {
        final TabPagerAdapter.TabInfo[] tabInfos = new TabPagerAdapter.TabInfo[]{
                new TabPagerAdapter.TabInfo("hot", HotSearchFragment.class, null),
        };
        TabPagerAdapter mAdapter = new TabPagerAdapter(getHostActivity(),
                getChildFragmentManager(), tabInfos);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Undoes the two skin registrations made in onActivityCreated. The null checks cover views
     * that may never have been bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (searchView != null) {
            SkinManager.getInstance().unregister(searchView);
        }
        if (toolbar != null) {
            SkinManager.getInstance().unregister(toolbar);
        }
    }

    /**
     * Clears the query listener, which holds a reference back to this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        searchView.setOnQueryTextListener(null);
    }

    /**
     * Skin callback that sets the "search_content_bg" drawable from the skin resources as the
     * drop-down background of the SearchView's text field. When the drawable is not valid, the
     * current background stays.
     */
    static class SearchViewStyler implements SkinManager.Callback<SearchView> {

        private SearchViewStyler() {
        }

        @Override
        public void apply(SearchView searchView, Resources appResources, String appResPkgName) {

            SearchView.SearchAutoComplete searchAutoCompleteTextView =
                    ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text));

            DrawableSkin drawable =
                    SkinResources.getDrawable(appResources, "search_content_bg", appResPkgName);
            if (drawable.isValid()) {
                searchAutoCompleteTextView.setDropDownBackgroundDrawable(
                        drawable.getDrawable());
            }

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }
    }

}
