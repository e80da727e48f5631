/*
 * Shows the results for the query held in its arguments: a toolbar titled with that query and a
 * ViewPager, linked to a TabLayout, with one SearchResultTabFragment tab that receives the same
 * arguments. Tapping the toolbar or the search menu action sends an "action.show_search_suggetion"
 * intent through handleIntent, and the home button goes back. Injection happens in onAttach, view
 * binding and tabs in onViewCreated, and toolbar setup in onActivityCreated. The arguments must be
 * present and carry "query", because getQuery reads them directly.
 */
package com.alpha.stream.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import unnamed.ActionResult;
import unnamed.AppComponent2;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ComponentProvider;
import unnamed.SearchResultTabFragment;
import unnamed.TabPagerAdapter;
import unnamed.Tracker;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.nav_tabs) TabLayout tabLayout;
    @BindView(R.id.pager) ViewPager viewPager;

    public Tracker tracker;

    @Override
    public void onAttach(Context context) {
        // Injecting in onAttach sets tracker before any view callbacks run.
        super.onAttach(context);
        ((AppComponent2) ComponentProvider.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must run after binding, because it uses tabLayout and viewPager.
        setupTabs();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setToolbar(toolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar shows the searched text from the "query" argument as its title.
        toolbar.setTitle(getQuery());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_result, menu);
    }

    /**
     * Reports the event as not handled while the fragment is detached. Home and the search action
     * are handled here; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (!isAdded()) {
            handled = false;
        } else {
            int id = item.getItemId();

            if (id == android.R.id.home && getHostActivity() != null) {

                // Handle Toolbar home button
                getHostActivity().onBackPressed();

            } else if (id == R.id.action_search) {
                openSearchSuggestions();
            } else {
                handled = super.onOptionsItemSelected(item);
            }
        }

        return handled;
    }

    @OnClick(R.id.toolbar)
    public void onClickToolbar(View view) {
        openSearchSuggestions();
    }

    /**
     * Builds an intent with only the action set and passes it to this fragment's handleIntent,
     * with no shared view or element.
     */
    private void openSearchSuggestions() {
        Intent showSearch = new Intent("action.show_search_suggetion");
        handleIntent(showSearch, null, null);
    }

    private void setupTabs() {
        // This fragment's arguments are handed to the results tab unchanged, so the tab sees the
        // same "query" key.
        final TabPagerAdapter.TabInfo[] tabInfos = new TabPagerAdapter.TabInfo[]{
                new TabPagerAdapter.TabInfo(getContext().getString(R.string.tab_search_results),
                        SearchResultTabFragment.class, getArguments()),

        };
        TabPagerAdapter mAdapter = new TabPagerAdapter(getContext(),
                getChildFragmentManager(), tabInfos);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onSuccess(ActionResult presenterAction, Object value) {

    }

    @Override
    public void onError(ActionResult presenterAction, Throwable e) {

    }

    /**
     * Reads the "query" argument; arguments must have been set before the fragment reaches
     * onActivityCreated.
     */
    private String getQuery() {
        return getArguments().getString("query");
    }

    /**
     * View tracking is turned off for this screen, while screen recording stays on under the name
     * "search_result".
     */
    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected boolean shouldRecordScreen() {
        return true;
    }

    @Override
    protected String getViewName() {
        return "search_result";
    }

}
