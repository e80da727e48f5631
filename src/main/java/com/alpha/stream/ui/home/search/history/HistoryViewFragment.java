/*
 * Shows stored search keys as buttons in a three-column grid, under a title that is hidden when
 * there are no keys. SearchHistoryPresenter loads the keys and delivers them through showHistory,
 * which sets the title's visibility and passes the keys to HistoryAdapter. Taps are handled by
 * HistoryViewHolder, which sends its own intent.
 */
package com.alpha.stream.ui.home.search.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;
import java.util.List;

import unnamed.ActionResult;
import unnamed.BaseFragment;
import unnamed.HistoryAdapter;
import unnamed.SearchHistoryContract;
import unnamed.SearchHistoryPresenter;

/**
 * @description search history keys fragment
 */
public class HistoryViewFragment extends BaseFragment implements SearchHistoryContract.HistoryListener<String> {

    @BindView(R.id.history_list)
    RecyclerView recyclerView;

    @BindView(R.id.history_title)
    TextView historyTitle;


    private SearchHistoryPresenter historyPresenter;
    private HistoryAdapter historyAdapter;
    private GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_history_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        historyPresenter = new SearchHistoryPresenter(getContext(), this);
        // showHistory uses historyAdapter, which is assigned on the next line, so it relies on the
        // keys arriving after that assignment.
        historyPresenter.loadHistory();
        historyAdapter = new HistoryAdapter(getContext(), this);
        // Three columns, so for example seven keys fill three rows: 3 + 3 + 1.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(historyAdapter);

    }

    @Override
    public void showHistory(List<String> keys) {
        // A null or empty list hides the title with GONE, so it takes up no space.
        if (keys == null || keys.size() == 0) {
            historyTitle.setVisibility(View.GONE);
        } else {
            historyTitle.setVisibility(View.VISIBLE);
        }
        // The keys are passed on as received, even when null.
        historyAdapter.setItems(keys);
    }

    @Override
    public void onHistoryClicked(String key) {

    }

    @Override
    public void onSuccess(ActionResult type, Object data) {

    }

    @Override
    public void onError(ActionResult type, Throwable error) {
    }

    @Override
    protected String getViewName() {
        return "history view";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected boolean shouldRecordScreen() {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        return super.handleIntent(intent, view, data);
    }
}
