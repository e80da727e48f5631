/*
 * Shows a local playlist row and handles playlist type 1 differently from every other type. Type 1
 * gets the favorite label with no play icon, the label's original scale type, a label that cannot
 * be clicked, and hidden more and icon views. Any other type gets a clickable, centered play icon,
 * with more and icon visible. bind sets every one of these view states on each call, so a recycled
 * row never keeps another type's state. Clicks on three views send three different intents
 * carrying the stored playlist.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.ui.common.FloatPlayImageView;

import unnamed.BaseViewHolder;
import unnamed.FavoriteIconProvider;
import unnamed.ImageLoader;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;
import com.squareup.picasso.Picasso;

public class LocalPlaylistViewHolder extends BaseViewHolder<LocalPlaylist> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.thumbnail)
    ImageView thumbnail;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.picture_icon)
    FloatPlayImageView type;
    @BindView(R.id.icon)
    ImageView icon;

    public Picasso imageLoader;
    public FavoriteIconProvider iconProvider;
    private LocalPlaylist playlist;
    /**
     * Read from the layout in the constructor, before any bind changes the scale type. Type 1 rows
     * use it to undo the CENTER scale type left by a row of another type.
     */
    private ImageView.ScaleType defaultTypeScaleType;

    public LocalPlaylistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        defaultTypeScaleType = type.getScaleType();
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext());
        component.inject(this);
    }

    @Override
    public void bind(LocalPlaylist data) {
        super.bind(data);
        playlist = data;
        title.setText(playlist.getTitle());
        // Type 1 is the only value checked here. Every other number takes the else branch.
        if (playlist.getType() == 1) {
            type.setImageResource(R.drawable.ic_t14_lable_favorite);
            type.setShowPlayIcon(false);
            type.setScaleType(defaultTypeScaleType);
            ImageLoader.loadImage(imageLoader, thumbnail,
                    Uri.parse(TextUtils.isEmpty(playlist.getThumbnail()) ? "unknown" : playlist.getThumbnail()),
                    R.drawable.ic_t14_lable_unknow);
            // Turning off clickability stops taps on the favorite label from reaching the
            // picture_icon case in onContainerClicked.
            type.setClickable(false);
        } else {
            // The thumbnail load is the same in both branches: an empty thumbnail becomes
            // "unknown", with ic_t14_lable_unknow passed as the third argument.
            ImageLoader.loadImage(imageLoader, thumbnail, Uri.parse(TextUtils.isEmpty(playlist.getThumbnail()) ? "unknown" : playlist.getThumbnail()),
                    R.drawable.ic_t14_lable_unknow);

            type.setClickable(true);
            type.setShowPlayIcon(true);
            type.setScaleType(ImageView.ScaleType.CENTER);
        }

        // more and icon follow the same type-1 rule, and both are set on every bind so recycled
        // rows are reset.
        more.setVisibility(playlist.getType() == 1 ? View.GONE : View.VISIBLE);
        icon.setVisibility(playlist.getType() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each of the three ids maps to its own intent action. Taps on picture_icon reach this method
     * only while bind has left it clickable.
     */
    @OnClick({R.id.action_play, R.id.more, R.id.picture_icon})
    void onContainerClicked(View v) {
        switch (v.getId()) {
            case R.id.action_play:
                sendIntent(new Intent("playlist_clicked"), v, playlist);
                break;
            case R.id.more:
                sendIntent(new Intent("action_local_list_more_clicked"), v, playlist);
                break;
            case R.id.picture_icon:
                sendIntent(new Intent("action_list_play_all"), v, playlist);
                break;
        }
    }
}
