/*
 * Shows genres in a three-column grid fragment built on the shared list fragment. The presenter is
 * a GenresPresenter that receives this fragment as its callback. The adapter inflates genre rows
 * itself and passes every other type to the base adapter. The floating playlist button is hidden
 * once the view exists. Action results and errors from the presenter are ignored.
 */
package com.alpha.stream.ui.home.explore.genres.common;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alpha.stream.R;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.IGenres;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.GenresViewHolder;

import unnamed.ActionResult;
import unnamed.BaseHolder;
import unnamed.CompositeAdapter;
import unnamed.GenresContract;
import unnamed.GenresPresenter;
import unnamed.ItemAdapter;
import unnamed.SearchContract;

public class CommonGridView extends BaseListItemFragment implements GenresContract.Presenter {

    @BindView(R.id.playlist)
    FloatingActionButton playlist;

    @Override
    protected SearchContract.SearchPresenter newPresenter() {
        return createPresenter();
    }

    protected GenresContract.View2 createPresenter() {
        return new GenresPresenter(getContext(), this);
    }

    @Override
    protected String getViewName() {
        return "CommonGridView";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Wraps the genres adapter in the composite adapter expected by the base fragment.
        return new CompositeAdapter<>(new GenresAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three columns per row.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the button hidden here is the one the base setup just
        // put in place.
        playlist.setVisibility(View.GONE);
    }

    static class GenresAdapter extends ItemAdapter {

        private GenresAdapter() {}

        @Override
        public BaseHolder<IGenres> createHolder(ViewGroup parent, int type) {
            BaseHolder<IGenres> viewHolder;
            // Only the genres item type uses this layout; any other type gets the holder built by
            // the base adapter.
            if (type == Genres.LIST_GENRES_ITEM) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.genres_view_item, parent, false);
                GenresViewHolder holder = new GenresViewHolder(view);
                viewHolder = holder;
                if (viewHolder != null) {
                    // Holder clicks are routed back to this adapter as the intent handler.
                    holder.setIntentHandler(this);
                }
            } else {
                viewHolder = super.createHolder(parent, type);
            }
            return viewHolder;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Routes all holder creation through createHolder so the type check above applies.
            return createHolder(viewGroup, i);
        }
    }

    /**
     * Successful actions need no follow-up in this grid.
     */
    @Override
    public void onSuccess(ActionResult it, Object data) {

    }

    /**
     * Errors from actions are ignored here.
     */
    @Override
    public void onError(ActionResult it, Throwable error) {

    }
}
