/*
 * Shows one playlist row with a thumbnail, title and item count. Taps on the row, its play-all
 * button or its more button become intents passed to launchIntent. The owner may set a channel
 * name and a playback source after construction; both are read only when a click happens, so they
 * can change between binds. The Picasso loader is injected in the constructor after ButterKnife
 * binds the views.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.FloatPlayImageView;

import unnamed.BaseViewHolder;
import unnamed.ComponentProvider;
import unnamed.AppComponent2;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;

public class PlaylistsViewHolder extends BaseViewHolder<IPlaylist> {
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.thumbnailView)
    ImageView thumbnailView;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleView)
    TextView titleView;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.playAll)
    FloatPlayImageView playAll;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.viewCountView)
    TextView viewCountView;

    private IPlaylist playlist;
    private String channelName;
    @Inject
    public Picasso imageLoader;
    /**
     * Defaults to genres_list and is sent as playback_source when the row itself is tapped.
     */
    private String playbackSource = "genres_list";

    public PlaylistsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        AppComponent2 component = (AppComponent2) ComponentProvider.getComponent(view.getContext());
        component.inject(this);
    }

    @OnClick({R.id.container, R.id.playAll, R.id.more})
    public void onClick(View view) {
        Intent intent;

        // The clicked view's id picks one of three actions; any other id does nothing.
        switch (view.getId()) {
            case R.id.container:
                intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", playbackSource);
                launchIntent(intent, view, playlist);
                break;
            case R.id.playAll:
                intent = new Intent("genres_playlist_item_click");
                // The playlist's id is sent as PLAY_LIST_ID. A LocalSong with the
                // "media_id_play_all" id stands in for a single song.
                intent.putExtra("PLAY_LIST_ID", playlist.getPlaylistId());
                LocalSong localSong = new LocalSong();
                localSong.id = "media_id_play_all";
                launchIntent(intent, view, localSong);
                break;
            case R.id.more:
                intent = new Intent("action_list_more_clicked");
                // channelName is null unless setChannelName was called, and it is sent as it is.
                intent.putExtra("channel_name", channelName);
                launchIntent(intent, view, playlist);

                break;
            default:
                break;
        }
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPlaybackSource(String source) {
        this.playbackSource = source;
    }

    @Override
    public void bind(IPlaylist item) {
        // playlist is assigned even when item is null, so a later click passes null along while
        // the views keep what they showed for the previous item.
        playlist = item;
        if (item != null) {
            // Any exception while loading the image or filling the text is swallowed, which can
            // leave the row partly updated.
            try {
                ImageLoader.loadImage(imageLoader, thumbnailView, item.getUrl());
                titleView.setText(item.getTitle());
                // A count of zero or less clears viewCountView's text.
                if (item.getCount() > 0) {
                    viewCountView.setText(String.valueOf(item.getCount()));
                } else {
                    viewCountView.setText("");
                }
            } catch (Exception ignored) {
            }
        }
    }
}
