/*
 * Base for a paged, pull-to-refresh list: the constructor binds views, installs the subclass
 * adapter and a linear layout manager, and listens to scrolling so that nearing the end calls
 * fetchNextPage. Loaders report back through onLoading, onLoaded and onError, which clear the
 * in-flight flag, stop the refresh spinner and switch the animator among loading, list, empty and
 * error children. Subclasses supply createAdapter, fetchNextPage and onRefresh, and release drops
 * the intent delegate and the view bindings.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import java.util.List;

import unnamed.IntentViewHandler;
import unnamed.ListLoadCallback;
import unnamed.NetworkUtils;
import unnamed.PreferenceHelper;

public abstract class BaseListView<T>
        implements SwipeRefreshLayout.OnRefreshListener, IntentViewHandler, ListLoadCallback<T> {

    @BindView(R.id.list_animator) BetterViewAnimator viewAnimator;
    @BindView(R.id.recycler_list) protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(android.R.id.list) protected RecyclerView recyclerView;
    @BindView(R.id.text_error) TextView msg;
    @BindView(R.id.empty) TextView empty;

    /**
     * Set from each onLoaded; once false, scrolling stops requesting pages until a later load
     * reports more data.
     */
    private boolean hasMore = true;
    /**
     * True from the moment a page fetch starts until onLoaded or onError reports back, so scroll
     * events in between do not start duplicate fetches.
     */
    private boolean isLoadingMore;
    /**
     * Tracks whether the list child is already on screen, letting showChild skip a redundant
     * animator switch.
     */
    private boolean isContentShown;

    private Unbinder unbinder;

    private boolean useGridManager;
    private boolean useLinearManager;

    /**
     * The hosting view when it implements IntentViewHandler; handleIntent forwards to it and
     * returns false while it is null.
     */
    private IntentViewHandler delegate;

    // First completely visible item, restored when the list is reloaded
    private int firstVisiblePosition;

    public BaseListView(View view) {
        initViews(view);
        if (view instanceof IntentViewHandler) {
            delegate = (IntentViewHandler) view;
        }
    }

    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Resetting the paging flags lets the same object be bound again to a fresh view.
        hasMore = true;
        isLoadingMore = false;
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager(view.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step checks the load threshold and records the first completely
                // visible item for a later reload; the cast relies on the linear manager from
                // createLayoutManager.
                tryLoadMore();
                firstVisiblePosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
        });
        empty.setText(R.string.no_loaded_videos);
    }

    protected RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    protected final void tryLoadMore() {
        if (!isLoadingMore && hasMore && shouldLoadMore()) {
            isLoadingMore = true;
            fetchNextPage();
        }
    }

    // Whether the list is scrolled close enough to its end to fetch the next page
    private boolean shouldLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean result = false;
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            // An empty list counts as being at the end, so the first page gets requested.
            if (itemCount <= 0) {
                result = true;
            } else {
                boolean isLast;
                int firstVisibleItemPosition;
                // The flags remember the manager type found on the first check, so later calls
                // skip the instanceof tests.
                if (useLinearManager || layoutManager instanceof LinearLayoutManager) {
                    useLinearManager = true;
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                } else if (useGridManager || layoutManager instanceof GridLayoutManager) {
                    useGridManager = true;
                    firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                } else {
                    throw new RuntimeException("You may need to override shouldLoadMore() as well");
                }
                // Example: first completely visible item 10 with 8 attached children gives 18;
                // with 23 items 23 <= 18 + 5 holds and loading starts, with 24 items it does not
                // yet.
                int lastVisibleItem = firstVisibleItemPosition + layoutManager.getChildCount();

                // begin loading next page when scroll position are in the last five items of the list
                isLast = itemCount <= lastVisibleItem + 5;
                result = isLast;
            }
        }
        return result;
    }

    private RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void fetchNextPage();

    @OnClick(R.id.retry) public void onRetryClicked(View v) {
        onRefresh();
    }

    @Override public abstract void onRefresh();

    @Override public boolean handleIntent(Intent action, View sender, Object result) {
        return (delegate != null) && delegate.handleIntent(action, sender, result);
    }

    public void showMessage(String message) {
    }

    private void showChild(int id) {
        // Any child other than the list clears isContentShown, so the next list display switches
        // the animator back.
        if (id != R.id.recycler_list) {
            viewAnimator.setDisplayedChildId(id);
            isContentShown = false;
        } else {
            if (!isContentShown) {
                viewAnimator.setDisplayedChildId(id);
                isContentShown = true;
            }
        }
    }

    @Override public void onLoading(boolean receiving) {
        if(receiving)
            showChild(R.id.loading);
    }

    @Override public void onLoaded(List<T> data, boolean isReload, boolean hasMoreData) {
        isLoadingMore = false;
        hasMore = hasMoreData;
        swipeRefreshLayout.setRefreshing(false);
        // Only a reload with no rows shows the empty view; an empty appended page leaves the list
        // shown.
        if (isReload && (data.size() <= 0)) {
            showEmpty();
        } else {
            // A reload scrolls back to the item saved by the scroll listener.
            if(isReload)
                recyclerView.scrollToPosition(firstVisiblePosition);
            showChild(R.id.recycler_list);
            // Checking again right after a page lands fetches the next one when the rows still do
            // not pass the threshold, since no scroll event would fire to do it.
            tryLoadMore();
        }
    }

    @Override public void onError(Throwable throwable, boolean isRecoverable) {
        isLoadingMore = false;
        swipeRefreshLayout.setRefreshing(false);

        // The message is picked in order: no network, then the STREAM_ONLY_WIFI preference while
        // on a non-wifi connection, otherwise a generic feed error.
        if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
            msg.setText(App.getAppContext()
                    .getResources()
                    .getText(R.string.no_internet_msg));
        } else if (NetworkUtils.isNetworkAvailable(App.getAppContext())
                && PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false)
                && !NetworkUtils.isWifiConnected(App.getAppContext())) {
            msg.setText(App.getAppContext().getResources().getText(R.string.only_wifi_playing_msg));
        } else {
            msg.setText(App.getAppContext().getResources().getText(R.string.video_feed_error_msg));
        }
        // The text is set for every error, but the error child is shown only for recoverable ones;
        // otherwise the current child stays visible.
        if(isRecoverable)
            showChild(R.id.error);
    }

    private void showEmpty() {
        showChild(R.id.empty_view);
    }

    public void release() {
        if (delegate != null) delegate = null;
        // Nulling the unbinder keeps a second release from calling unbind again, which
        // BaseListView_ViewBinding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Public entry for callers outside scrolling; it passes through the same in-flight, hasMore
     * and threshold guards.
     */
    public void loadMore() {
        tryLoadMore();
    }
}
