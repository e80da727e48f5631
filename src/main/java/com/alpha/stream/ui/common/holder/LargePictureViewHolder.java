/*
 * Shows a song's large thumbnail, title and channel title. Taps on the play view and on the more
 * view send different intents, and each carries the bound song through the base holder's
 * sendIntent. The constructor binds the views and then has the app component fill the public
 * imageLoader field, which bind uses.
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
import com.alpha.stream.data.item.LargePictureSong;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;

public class LargePictureViewHolder extends BaseViewHolder<LargePictureSong> {
    @BindView(R.id.thumbnail)
    ImageView thumbnailView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.channel_title)
    TextView channelTitleView;

    public Picasso imageLoader;
    /**
     * Protected, so subclasses can read the song that bind last stored.
     */
    protected LargePictureSong song;

    public LargePictureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext());
        component.inject(this);
    }

    @Override
    public void bind(LargePictureSong data) {
        super.bind(data);
        song = data;
        titleView.setText(song.getTitle());
        channelTitleView.setText(song.getChannelTitle());
        // The thumbnail is passed as a string to loadImageFromString, not parsed into a Uri.
        ImageLoader.loadImageFromString(imageLoader, thumbnailView,
                song.getThumbnail());
    }

    @OnClick
    public void onClick(View v) {
        // One handler serves both clickable views and chooses the intent action by view id. Any
        // other id sends nothing.
        switch (v.getId()) {
            case R.id.action_play:
                sendIntent(new Intent("song_clicked"), v, song);
                break;
            case R.id.more:
                sendIntent(new Intent("action_song_more_clicked"), v, song);
                break;
        }
    }

}
