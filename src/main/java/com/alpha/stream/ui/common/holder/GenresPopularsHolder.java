/*
 * Shows the playlists of a genre list as a horizontally scrolling inner RecyclerView inside one
 * row. The constructor keeps the item view's context and binds recyclerView. Each bind then builds
 * a new card adapter and a horizontal layout manager from the list items.
 */
package com.alpha.stream.ui.common.holder;

import butterknife.ButterKnife;
import android.view.View;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;

import unnamed.BaseViewHolder;
import unnamed.GenreCardAdapter;

public class GenresPopularsHolder extends BaseViewHolder<GenresList<IPlaylist>> {


    private Context context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void bind(GenresList<IPlaylist> trackGenresList) {
        super.bind(trackGenresList);

        // A new adapter and layout manager are made on every bind, so rebinding a recycled row
        // replaces the whole inner list instead of updating it.
        GenreCardAdapter adapter = new GenreCardAdapter(context, trackGenresList.getItems(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public GenresPopularsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * This constructor passes a null item view to the base class and leaves context and
     * recyclerView null.
     */
    protected GenresPopularsHolder() {
        super(null);
    }
}
