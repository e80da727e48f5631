/*
 * One grid cell that shows a stored search key as a button. bindQuery records the key and labels
 * the button; a tap sends an intent carrying that key through handleIntent and reports a history
 * search.
 */
package com.alpha.stream.ui.home.search.history;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import unnamed.BaseViewHolder;
import unnamed.SearchSongReporter;

public class HistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.history_button)
    Button historyButton;

    /**
     * Holds the key last bound, so a recycled holder sends its current key rather than an earlier
     * one.
     */
    private String query;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindQuery(String query) {
        this.query = query;
        historyButton.setText(query);
    }

    @OnClick(R.id.history_button)
    public void onClick(View view) {
        // The key travels under the "search_history_key" extra.
        Intent intent = new Intent("action_search_history_click");
        intent.putExtra("search_history_key", query);
        handleIntent(intent, view, null);
        SearchSongReporter.reportSearchSong("history_search");
    }

}
