/*
 * Shows one playlist row with a thumbnail and title, and opens that playlist when its container is
 * tapped. The constructor binds views through ButterKnife and then has the app's component inject
 * the Picasso loader, so both are in place before bind runs. bind prefers a thumbnail URL cached
 * in preferences over the playlist's own URL. At most once per configured interval, it fetches the
 * playlist from the network to refresh that cached URL. The interval timestamp is a single shared
 * preference, so any holder of this type that binds inside the window skips the fetch.
 */
package com.alpha.stream.ui.common.holder;

import rx.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;
import unnamed.PlaylistSource;
import unnamed.PreferenceHelper;
import unnamed.RetrofitPlaylistSource;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;

public class LocalTrackHolder extends BaseViewHolder<IPlaylist> {
    private PlaylistSource playlistService;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.thumbnailView)
    ImageView thumbnail;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleView)
    TextView title;
    private IPlaylist playlist;
    @Inject
    public Picasso imageLoader;

    @Override
    public void bind(IPlaylist item) {
        super.bind(item);
        playlist = item;
        if (TextUtils.isEmpty(PreferenceHelper.getString("local_image_url", ""))) {
            ImageLoader.loadImage(imageLoader, thumbnail, playlist.getUrl());
        } else
            ImageLoader.loadImage(imageLoader, thumbnail, PreferenceHelper.getString("local_image_url", ""));
        title.setText(item.getTitle());
        // The interval is stored in hours and converted to milliseconds: the default 16 gives 16 ×
        // 60 × 60 × 1000 = 57,600,000 ms. With no stored time the default 0 is used, so the first
        // bind fetches.
        if (System.currentTimeMillis() - PreferenceHelper.getLong("top_track_music_update_time", 0L) > PreferenceHelper.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000) {
            // The timestamp is written before the request starts, so a failed or slow fetch still
            // waits out the full interval before the next try.
            PreferenceHelper.putLong("top_track_music_update_time", System.currentTimeMillis());
            playlistService.fetchPlaylist(playlist.getPlaylistId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new ActionCallback<PlaylistBeen>() {
                        @Override
                        public void call(PlaylistBeen playlistBeen) {
                            if (playlistBeen != null && playlistBeen.getItems() != null && playlistBeen.getItems().size() > 0) {
                                String newImgUrl = playlistBeen.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                                // Only a URL that differs from the cached one updates the
                                // playlist, the preference and the image, so a repeated answer
                                // causes no reload. The cast here expects the bound playlist to be
                                // a LocalTrackPlaylist.
                                if (!TextUtils.equals(newImgUrl, PreferenceHelper.getString("local_image_url", ""))) {
                                    ((LocalTrackPlaylist) playlist).setThumbnail(newImgUrl);
                                    PreferenceHelper.putString("local_image_url", newImgUrl);
                                    ImageLoader.loadImage(imageLoader, thumbnail, newImgUrl);
                                }
                            }

                        }
                    }, new ActionCallback<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Fetch errors are only logged; the cached thumbnail URL stays as it
                            // was.
                            Log.d("stream", "updateField: " + throwable.getMessage());
                        }
                    });
        }

    }

    @OnClick(R.id.container)
    public void onClick(View view) {


        Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", "top_tracks");

        launchIntent(intent, view, playlist);
    }

    public LocalTrackHolder(View itemView) {
        super(itemView);
        playlistService = new RetrofitPlaylistSource();
        ButterKnife.bind(this, itemView);
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext());
        component.inject(this);
    }

    /**
     * Builds a holder with no item view: no views are bound and neither the playlist service nor
     * the image loader is set.
     */
    protected LocalTrackHolder() {
        super(null);
    }
}
