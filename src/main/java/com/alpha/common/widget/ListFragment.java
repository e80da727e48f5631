/*
 * Abstract base for a paged list screen: a RecyclerView inside a SwipeRefreshLayout, with a view
 * animator that switches between loading, empty, retry and list children. Subclasses supply the
 * adapter and implement onRefresh and onLoadMore, and their loaders report back through onLoading,
 * onLoaded and onError. Scrolling and each successful load call loadMoreIfNeeded, which asks for
 * the next page when the end is near, using the loading and hasMore flags to avoid duplicate
 * requests. While attached it listens to SkinManager and redraws the adapter when skin resources
 * change.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ListLoadCallback;
import unnamed.NetworkUtils;
import unnamed.PreferenceHelper;
import unnamed.SkinManager;

public abstract class ListFragment<T>
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        SkinManager.SkinChangeListener, ListLoadCallback<T> {
    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_animator)
    BetterViewAnimator viewAnimator;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * First fully visible item, recorded after each scroll and restored when a refresh delivers
     * data.
     */
    private int firstVisiblePosition;
    /**
     * Set from the loader's answer in onLoaded; while false, loadMoreIfNeeded requests nothing
     * until a later onLoaded sets it back.
     */
    private boolean hasMore = true;
    /**
     * True from the moment onLoadMore is called until onLoaded or onError clears it, so only one
     * page request is outstanding at a time.
     */
    private boolean loading;

    /**
     * Whether the list child is the one displayed; lets switchDisplayedChild skip redundant
     * switches.
     */
    private boolean contentShown;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle instate) {
        super.onViewCreated(v, instate);
        ButterKnife.bind(this, v);
        // The fragment instance can outlive its view, so the paging flags are reset each time a
        // new view is built.
        hasMore = true;
        loading = false;

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorAccent);

        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager(v.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView,
                                   int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deferred with post so the load check and the position read run after the current
                // scroll callback returns. The cast assumes a LinearLayoutManager or a subclass of
                // it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreIfNeeded();
                        firstVisiblePosition =
                                ((LinearLayoutManager) recyclerView.getLayoutManager())
                                        .findFirstCompletelyVisibleItemPosition();
                    }
                });
            }
        });
        empty.setText(getEmptyTextId());
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * onLoadMore must eventually lead to onLoaded or onError, otherwise loading stays true and no
     * later page is requested.
     */
    protected final void loadMoreIfNeeded() {
        if (!loading && hasMore && shouldLoadMore()) {
            loading = true;
            onLoadMore();
        }
    }

    private boolean gridManagerChecked;

    protected boolean shouldLoadMore() {
        boolean shouldLoadMore = false;

        RecyclerView.LayoutManager layoutManager =
                recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            // An empty list asks for data at once, so the first page can load before anything is
            // shown.
            if (itemCount <= 0) {
                shouldLoadMore = true;
            } else {
                int firstVisibleItemPosition;

                // A LinearLayoutManager, GridLayoutManager included since it extends it, takes the
                // else branch, and once one has been seen linearManagerChecked skips the
                // instanceof test on later calls. Any other manager reaching the inner test
                // throws, telling a subclass to override this method.
                if (!linearManagerChecked && !(layoutManager instanceof LinearLayoutManager)) {
                    if (!gridManagerChecked && !(layoutManager instanceof GridLayoutManager)) {
                        throw new RuntimeException("You may need to override shouldLoadMore() as well");
                    }

                    gridManagerChecked = true;
                    firstVisibleItemPosition =
                            ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                } else {
                    linearManagerChecked = true;
                    firstVisibleItemPosition =
                            ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                }

                int visibleChildCount = layoutManager.getChildCount();
                // Load more once the end of the list is within five items.
                int totalVisible = firstVisibleItemPosition + visibleChildCount;
                // With 40 items, first fully visible position 28 and 8 attached children, 40 <= 36
                // + 5 so a page is requested; at position 20 it is 40 <= 33, so none is.
                shouldLoadMore = itemCount <= totalVisible + 5;
            }
        }

        return shouldLoadMore;
    }

    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onLoading(boolean refresh) {
        // Only a refresh switches to the loading screen; a load-more keeps the list visible.
        if (refresh) {
            switchDisplayedChild(R.id.list_loading);
        }
    }

    @Override
    public void onLoaded(List<T> data, boolean isRefresh, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        swipeRefreshLayout.setRefreshing(false);

        // The data list is read here only on refresh. An empty refresh shows the empty child,
        // while an empty later page leaves the list as it is.
        if (isRefresh && data.size() <= 0) {
            showEmpty();
        } else {
            if (isRefresh) {
                recyclerView.scrollToPosition(firstVisiblePosition);
            }
            switchDisplayedChild(R.id.swipe_refresh_layout);
            // Checking again lets a page too short to fill the screen trigger the next one without
            // the user scrolling.
            loadMoreIfNeeded();
        }
    }

    protected void showEmpty() {
        switchDisplayedChild(R.id.list_empty);
    }

    @Override
    public void onError(Throwable e, boolean isRefresh) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // The message chosen is: no network at all; then network without Wi-Fi while the
        // STREAM_ONLY_WIFI preference is on; otherwise a generic try-again message.
        if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
            msg.setText(App.getAppContext().getResources().getText(R.string.no_network));
        } else {
            if (NetworkUtils.isNetworkAvailable(App.getAppContext())
                    && PreferenceHelper.getBoolean("STREAM_ONLY_WIFI",false)
                    && !(NetworkUtils.isWifiConnected(App.getAppContext()))){
                msg.setText(App.getAppContext().getResources().getText(R.string.wifi_only_message));
            } else {
                msg.setText(App.getAppContext().getResources().getText(R.string.error_try_again));
            }
        }

        // A failed load-more leaves the list visible, and since loading was cleared, the next
        // scroll tries again.
        if (isRefresh) switchDisplayedChild(R.id.list_retry);
    }

    @OnClick(R.id.retry_button)
    public void onRetryClicked(View v) {
        onRefresh();
    }

    /**
     * Any non-list child is shown unconditionally and clears contentShown; the list child is set
     * only when it is not already displayed.
     */
    private void switchDisplayedChild(int displayedChildId) {
        if (displayedChildId != R.id.swipe_refresh_layout) {
            viewAnimator.setDisplayedChildId(displayedChildId);
            contentShown = false;
        } else {
            // Only switch to the content when it isn't already shown.
            if (!contentShown) {
                viewAnimator.setDisplayedChildId(displayedChildId);
                contentShown = true;
            }
        }
    }

    public abstract void onRefresh();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected int getEmptyTextId() {
        return R.string.empty_list;
    }

    protected abstract void onLoadMore();

    private boolean linearManagerChecked;

    @Override
    public void onDetach() {
        super.onDetach();
        SkinManager.getInstance().removeListener(this);
    }

    /**
     * Paired with the removal in onDetach, so the skin listener is registered only while the
     * fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SkinManager.getInstance().addListener(this);
    }

    /**
     * Rebinds the rows so their views pick up the newly loaded skin resources.
     */
    @Override
    public void onResourcesUpdated(Resources resources, String pkgName) {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
