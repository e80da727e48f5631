package com.alpha.stream.ui.home.explore.genres;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.ImageLoader2;

/**
 * Single top chart tile, bound to the same ids as the top chart half of the combined row.
 */
public class TopChartViewHolder extends BaseViewHolder<TopChartPlaylist> {

    @BindView
    TextView title;
    @BindView
    ImageView thumbnail;

    public ImageLoader imageLoader;

    @Override
    public void bind(TopChartPlaylist playlist) {
        super.bind(playlist);
        this.title.setText(playlist.getTitle());

        ImageLoader2.loadImage(imageLoader, this.thumbnail, playlist.getUrl());

    }

    @OnClick
    public void onClick(View view) {
        // Every click sends the same action with no playlist, whichever view was clicked.
        Intent intent = new Intent("action_top_chart_click");
        this.handleIntent(intent, view, null);
    }

    protected TopChartViewHolder() {
        super(null);
    }
}
