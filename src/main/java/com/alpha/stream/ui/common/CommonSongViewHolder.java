/*
 * Row view holder for a Song. Views are bound by CommonSongViewHolder_ViewBinding, and the icon
 * provider and Picasso are injected. bind fills the title, author, formatted view count, thumbnail
 * and duration. Clicks are routed by view id: the container sends a "song_clicked" intent with the
 * adapter position through handleIntent, and the more button sends "action_song_more_clicked" with
 * the bound song.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;

import unnamed.AppComponent2;
import unnamed.BaseViewHolder;
import unnamed.FavoriteIconProvider;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoader;
import unnamed.InjectorRegistry;
import unnamed.SwipeableHolder;
import unnamed.TimeUtils;

public class CommonSongViewHolder extends BaseViewHolder<Song> implements SwipeableHolder {

    /**
     * Last bound song, used to skip rebinding the same instance.
     */
    private Song song;
    /**
     * Defaults to false, in which case bind hides and disables the favorite view.
     */
    private boolean favoriteVisible;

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
    @BindView(R.id.reorder)
    ImageView reorder;
    @BindView(R.id.video_more)
    ColoringImageButton videoMore;

    /**
     * The favorite, more and container views all route here, but only the container and more ids
     * match a case; favorite clicks do nothing.
     */
    @OnClick
    void onContainerClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.container:
                intent = new Intent("song_clicked");
                // The adapter position is read at click time, so it reflects any moves since bind.
                intent.putExtra("song_index", getAdapterPosition());
                handleIntent(intent, view, song);
                break;
            case R.id.video_more:
                intent = new Intent("action_song_more_clicked");
                handleIntent(intent, view, song);
                break;
        }
    }

    public CommonSongViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Injection fills iconProvider and imageLoader, which bind needs.
        AppComponent2 component = (AppComponent2) InjectorRegistry.get(itemView.getContext());
        component.inject(this);
    }

    @Override
    public void bind(Song item) {
        // Uses reference equality: the same Song object is not redrawn, while an equal but
        // distinct object is.
        if (song != item) {
            song = item;
        } else {
            return;
        }

        Context context = titleView.getContext();

        titleView.setText(item.getTitle());
        channelTitleView.setText(item.getAuthor());
        viewCountView.setText(context.getString(R.string.view_count,
                TimeUtils.formatShortCount(item.getViewCount())));
        ImageLoader.loadImage(imageLoader, thumbnailView, item.getThumbnail());
        durationView.setText(TimeUtils.formatDuration(item.getDuration()));

        if (isFavoriteVisible()) {
            // isFavorite always returns false, so a visible favorite view always shows the
            // not-favorite icon.
            favoriteView.setImageDrawable(isFavorite() ? iconProvider.getFavoriteIcon()
                    : iconProvider.getNotFavoriteIcon());
            favoriteView.setEnabled(true);
        } else {
            favoriteView.setVisibility(View.GONE);
            favoriteView.setEnabled(false);
        }

    }

    private boolean isFavorite() {
        return false;
    }

    private boolean isFavoriteVisible() {
        return favoriteVisible;
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }
}
