/*
 * Binds a two-tile list row: one tile for the top chart and one for a local-track playlist. bind
 * fills titles and covers. When the configured interval has passed, it fetches the local playlist
 * and keeps the first item's medium thumbnail as the cover in preferences. The same
 * "local_image_url" preference is read on later binds in place of the model URL. onClick tells the
 * tiles apart by view id and hands an Intent to handleIntent. The constructor binds views first
 * and then injects the Picasso instance used by every image load.
 */
package com.alpha.stream.ui.home.explore.genres;

import unnamed.RetrofitPlaylistSource;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;
import butterknife.ButterKnife;
import rx.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.BaseViewHolder;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoader;
import unnamed.PlaylistSource;
import unnamed.PreferenceHelper;

public class TopChartAndLocalViewHolder extends BaseViewHolder<TopChartAndLocalPlaylist> {

    @BindView(R.id.topChartTitle)
    TextView topChartTitle;
    @BindView(R.id.localTrackTitle)
    TextView localTitle;
    @BindView(R.id.topChartImage)
    ImageView topChartImage;
    @BindView(R.id.localTrackImage)
    ImageView localImage;

    /**
     * Kept from the last bind so the click handler and the fetch callback can reach the current
     * local playlist.
     */
    private IPlaylist localPlaylist;

    /**
     * Filled by the component injection in the constructor; it is not set anywhere else in this
     * class.
     */
    public Picasso imageLoader;
    private PlaylistSource apiService;

    @Override
    public void bind(TopChartAndLocalPlaylist model) {
        super.bind(model);
        this.localPlaylist = model.getLocalTrackPlaylist();
        topChartTitle.setText(model.getTopChartPlaylist().getTitle());
        localTitle.setText(model.getLocalTrackPlaylist().getTitle());
        ImageLoader.loadImage(imageLoader, topChartImage, model.getTopChartPlaylist().getUrl());
        ImageLoader.loadImage(imageLoader, localImage, model.getLocalTrackPlaylist().getUrl());
        // A cover URL cached by an earlier fetch wins over the model's own URL; an empty
        // preference falls back to the model.
        if (TextUtils.isEmpty(PreferenceHelper.getString("local_image_url", ""))) {
            ImageLoader.loadImage(imageLoader, localImage, model.getLocalTrackPlaylist().getUrl());
        } else {
            ImageLoader.loadImage(imageLoader, localImage,
                    PreferenceHelper.getString("local_image_url", ""));
        }
        // Refresh the local playlist cover at most once per configured number of hours
        if (System.currentTimeMillis()
                - PreferenceHelper.getLong("top_track_music_update_time", 0L)
                > (60 * 60 * 1000)
                * PreferenceHelper.getInt("update_playlist_info_time", 16)) {
            // The timestamp is saved before the request is sent, so a failed or slow fetch still
            // waits a full interval. With the default of 16 hours, that interval is 3,600,000 × 16
            // = 57,600,000 ms.
            PreferenceHelper.putLong("top_track_music_update_time", System.currentTimeMillis());
            // Fetches by the local playlist's id on the io scheduler. Results arrive
            // on the main thread, where the views can be touched.
            apiService.fetchPlaylist(model.getLocalTrackPlaylist().getPlaylistId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionCallback() {
                        @Override
                        public void call(Object o) {
                            onPlaylistLoaded((PlaylistBeen) o);
                        }

                        public void onPlaylistLoaded(PlaylistBeen it) {
                            // A null response, a missing item list or an empty item list leaves
                            // the current cover unchanged.
                            if (it != null
                                    && it.getItems() != null
                                    && it.getItems().size() > 0) {
                                // Only the first item's medium thumbnail is used as the playlist
                                // cover.
                                String url = ((Items) it.getItems()
                                        .get(0))
                                        .getSnippet()
                                        .getThumbnails()
                                        .getMedium()
                                        .getUrl();
                                // The cover is only updated when the URL differs from the cached
                                // one. The update touches the model, the preference and the image
                                // view, so later binds and clicks see the new URL.
                                if (!TextUtils.equals(url,
                                        PreferenceHelper.getString("local_image_url", ""))) {
                                    ((LocalTrackPlaylist) localPlaylist).setUrl(url);
                                    PreferenceHelper.putString("local_image_url", url);
                                    ImageLoader.loadImage(imageLoader, localImage, url);
                                }
                            }
                        }
                    }, new ActionCallback() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable it) {
                            // Errors are only logged. Because the timestamp was already updated,
                            // the fetch is not retried until the interval passes again.
                            Log.d("stream", "updateField: " + it.getMessage());
                        }
                    });
        }
    }

    @OnClick
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.topChartGroup:
                intent = new Intent("action_top_chart_click");
                // The top-chart tile sends no playlist, only the action name.
                handleIntent(intent, view, null);
                break;

            case R.id.localTrackGroup:
                intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "top_tracks");
                // The local tile sends the stored playlist, tagged with the "top_tracks" playback
                // source.
                this.handleIntent(intent, view, this.localPlaylist);
                break;
        }
    }

    public TopChartAndLocalViewHolder(View itemView) {
        super(itemView);
        // Each holder creates its own playlist source for the cover fetch.
        apiService = new RetrofitPlaylistSource();
        // Views must be bound before bind runs, and injection must supply imageLoader before any
        // image load.
        ButterKnife.bind(this, itemView);
        ((AppComponent2) InjectorRegistry.getComponent(itemView.getContext())).inject(this);
    }

    /**
     * Builds a holder with no item view, so it has no bound views or injected loader.
     */
    protected TopChartAndLocalViewHolder() {
        super(null);
    }
}
