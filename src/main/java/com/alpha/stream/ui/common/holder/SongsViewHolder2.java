/*
 * Shows two songs side by side in one grid row: bind takes the first two songs of a ListItem and
 * fills a thumbnail, title and author view for each half. Views are bound through ButterKnife, and
 * the Picasso instance is injected from the component that InjectorRegistry returns for the item's
 * context. Taps on either song card or its "more" button are routed through onClick, which passes
 * an intent and the song of that half to handleIntent inherited from BaseViewHolder.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.ListItem;

import unnamed.AppComponent2;
import unnamed.BaseViewHolder;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoader;
import unnamed.InjectorRegistry;

public class SongsViewHolder2 extends BaseViewHolder<ListItem<Song>> {
    /**
     * Injected in the constructor, so it is set before any bind call hands it to
     * ImageLoader.loadImage.
     */
    @Inject
    public Picasso imageLoader;

    @BindView(R.id.song_2_grid_title)
    TextView titleView;
    @BindView(R.id.song_2_grid_channel_title)
    TextView channelTitleView;
    @BindView(R.id.song_2_grid_thumbnail_tablet)
    ImageView thumbnailView;

    @BindView(R.id.song_2_grid_title2)
    TextView titleView2;
    @BindView(R.id.song_2_grid_channel_title2)
    TextView channelTitleView2;
    @BindView(R.id.song_2_grid_thumbnail_tablet2)
    ImageView thumbnailView2;


    /**
     * The two songs from the last non-null item; onClick reads them to know which song a tap
     * refers to.
     */
    private Song firstSong;
    private Song secondSong;

    /**
     * Injection runs before ButterKnife.bind, so both the image loader and all six views are ready
     * when the constructor returns.
     */
    public SongsViewHolder2(final View itemView) {
        super(itemView);

        ((AppComponent2) InjectorRegistry.getComponent(itemView.getContext())).inject(this);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(ListItem<Song> item) {
        super.bind(item);
        // A null item keeps the songs from the previous bind; a non-null item must hold at least
        // two songs, since index 1 is read.
        if (item != null) {
            firstSong = item.getItems().get(0);
            secondSong = item.getItems().get(1);
        }

        ImageLoader.loadImage(imageLoader, thumbnailView, firstSong.getThumbnail());

        ImageLoader.loadImage(imageLoader, thumbnailView2, secondSong.getThumbnail());

        titleView.setText(firstSong.getTitle());
        titleView2.setText(secondSong.getTitle());
        channelTitleView.setText(firstSong.getAuthor());
        channelTitleView2.setText(secondSong.getAuthor());
    }

    /**
     * Card taps send "song_clicked", and "more" taps send "action_song_more_clicked", each with
     * the song of the half that was tapped.
     */
    @OnClick({R.id.song_two_grid_first, R.id.song_two_grid_more,R.id.song_two_grid_second,R.id.song_two_grid_more2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.song_two_grid_first:
                handleIntent(new Intent("song_clicked"), v, firstSong);
                break;
            case R.id.song_two_grid_second:
                handleIntent(new Intent("song_clicked"), v, secondSong);
                break;
            case R.id.song_two_grid_more:
                handleIntent(new Intent("action_song_more_clicked"), v, firstSong);
                break;
            case R.id.song_two_grid_more2:
                handleIntent(new Intent("action_song_more_clicked"), v, secondSong);
                break;
        }
    }
}
