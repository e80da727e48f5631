/*
 * Row holder for an IPlaylist. bind shows the title, the channel id as the subtitle and the
 * thumbnail, and hides the favorite, more and duration views. Only a click on the container
 * produces a "playlist_clicked" intent with the bound playlist.
 */
package com.alpha.stream.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;

import unnamed.BaseViewHolder;
import unnamed.FavoriteIconProvider;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoader;

public class PlaylistViewHolder extends BaseViewHolder<IPlaylist> {

    /**
     * Last bound playlist; bind skips the same instance by reference.
     */
    private IPlaylist playlist;

    public FavoriteIconProvider iconProvider;

    public Picasso imageLoader;

    @BindView(R.id.thumbnail)
    ImageView thumbnailView;
    @BindView(R.id.txt_time)
    TextView durationView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.channel_title)
    TextView channelTitleView;
    @BindView(R.id.view_count)
    TextView viewCountView;
    @BindView(R.id.favorite)
    ImageView favoriteView;
    @BindView(R.id.video_more)
    ImageView moreView;

    @OnClick
    void onContainerClicked(View view) {
        // The more button is also wired to this method, but its id matches no case.
        switch (view.getId()) {
            case R.id.container:
                handleIntent(new Intent("playlist_clicked"), view, playlist);
                break;
        }
    }

    protected PlaylistViewHolder() {
        super(null);
    }

    @Override
    public void bind(IPlaylist item) {
        if (playlist != item) {
            playlist = item;
        } else {
            return;
        }

        titleView.getContext();

        titleView.setText(item.getTitle());
        channelTitleView.setText(item.getChannelId());
        ImageLoader.loadImage(imageLoader, thumbnailView, item.getUrl());

        // Each bind hides and disables these views, so the row shows no favorite or more action.
        favoriteView.setVisibility(View.GONE);
        favoriteView.setEnabled(false);

        moreView.setVisibility(View.GONE);
        moreView.setEnabled(false);

        durationView.setVisibility(View.GONE);

    }
}
