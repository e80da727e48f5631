/*
 * Binds a single top-chart tile: it sets the title and loads the cover through the injected
 * Picasso instance. Any click on the tile sends the top-chart action with no playlist attached.
 */
package com.alpha.stream.ui.home.explore.genres;

import unnamed.InjectorRegistry;
import unnamed.AppComponent2;
import butterknife.ButterKnife;
import com.alpha.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseViewHolder;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoader;

public class TopChartViewHolder extends BaseViewHolder<TopChartPlaylist> {

    @BindView(R.id.topChartTitle)
    TextView title;
    @BindView(R.id.topChartImage)
    ImageView thumbnail;

    /**
     * Supplied by injection in the constructor, which must run before bind loads the cover.
     */
    public Picasso imageLoader;

    @Override
    public void bind(TopChartPlaylist playlist) {
        super.bind(playlist);
        this.title.setText(playlist.getTitle());

        ImageLoader.loadImage(imageLoader, this.thumbnail, playlist.getUrl());

    }

    @OnClick
    public void onClick(View view) {
        // There is one clickable group, so no id check is needed before sending the action.
        Intent intent = new Intent("action_top_chart_click");
        this.handleIntent(intent, view, null);
    }

    public TopChartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((AppComponent2) InjectorRegistry.getComponent(itemView.getContext())).inject(this);
    }

    protected TopChartViewHolder() {
        super(null);
    }
}
