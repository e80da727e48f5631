/*
 * Shows a recommended playlist's thumbnail and title and launches it on tap. bind swaps a
 * default-size thumbnail path for the hqdefault one before loading. onClick picks the intent
 * action from the playlist's type. Views are bound by ButterKnife, and the Picasso loader is
 * injected in the constructor.
 */
package com.alpha.stream.ui.common.holder;

import unnamed.InjectorRegistry;
import unnamed.AppComponent2;
import butterknife.ButterKnife;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;

public class RecommendViewHolder extends BaseViewHolder<IPlaylist> {
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.thumbnailView)
    ImageView thumbnailView;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleView)
    TextView titleView;

    private IPlaylist playlist;
    @Inject
    public Picasso imageLoader;

    @OnClick({R.id.container})
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.container:
                intent = new Intent();
                // Only a YoutubePlaylist whose type is picks or charts is sent as
                // playlist_clicked. Every other playlist, including ones that are not
                // YoutubePlaylist, goes out as genres_search_click.
                if (playlist instanceof YoutubePlaylist
                        && (TextUtils.equals(((YoutubePlaylist) playlist).getType(), "picks")
                        || TextUtils.equals(((YoutubePlaylist) playlist).getType(), "charts")
                )
                ) {
                    intent.setAction("playlist_clicked");
                } else
                    intent.setAction("genres_search_click");
                intent.putExtra("playback_source", "genres_list");
                intent.putExtra("PLAY_LIST_ID", playlist.getTitle());
                intent.putExtra("PLAY_LIST_NAME", playlist.getTitle());
                launchIntent(intent, view, playlist);
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(IPlaylist item) {
        playlist = item;
        // With a null item, playlist becomes null and the views keep their old content. Exceptions
        // while filling the views are swallowed.
        if (item != null) {
            try {
                String defUrl = item.getUrl();
                // A URL ending in /default.jpg becomes /hqdefault.jpg, and replace changes every
                // /default occurrence. Empty or null URLs are passed to the loader unchanged.
                if (!TextUtils.isEmpty(defUrl) && defUrl.contains("/default")) {
                    defUrl = defUrl.replace("/default", "/hqdefault");
                }

                ImageLoader.loadImage(imageLoader, thumbnailView, defUrl);
                titleView.setText(item.getTitle());
            } catch (Exception ignored) {
            }
        }
    }

    public RecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((AppComponent2) InjectorRegistry.getComponent(itemView.getContext())).inject(this);
    }

    /**
     * Builds a holder with no item view; no views are bound and the image loader is not injected.
     */
    protected RecommendViewHolder() {
        super(null);
    }
}
