/*
 * Shows one playlist's title and thumbnail in a row, and turns a click into a genres_search_click
 * intent that is passed to the base holder's sendIntent. The constructor binds the views and then
 * has the app component fill the public imageLoader field, which bind uses to load the thumbnail.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;

public class GenresSearchViewHolder extends BaseViewHolder<IPlaylist> {

    @BindView(R.id.thumbnail)
    ImageView thumbnailView;
    @BindView(R.id.title)
    TextView titleView;
    public Picasso imageLoader;
    private IPlaylist playlist;

    public GenresSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext());
        component.inject(this);
    }

    protected GenresSearchViewHolder() {
        super(null);
    }


    @Override
    public void bind(IPlaylist data) {
        super.bind(data);
        // The playlist is kept so onClick can build the intent from it. A click before the first
        // bind would find it null.
        playlist = data;
        titleView.setText(playlist.getTitle());
        ImageLoader.loadImage(imageLoader, thumbnailView, playlist.getUrl());
    }


    @OnClick
    public void onClick(View v) {


        Intent intent = new Intent("genres_search_click");
        intent.putExtra("playback_source", "genres_list");
        // Both the id extra and the name extra carry the playlist title.
        intent.putExtra("PLAY_LIST_ID", playlist.getTitle());
        intent.putExtra("PLAY_LIST_NAME", playlist.getTitle());

        sendIntent(intent, v, playlist);
    }

}
