/*
 * Shows two playlists side by side in one row, each with a thumbnail, a title and its own tap
 * target. bind takes the first two items of the genres list and first shows thumbnail URLs cached
 * in preferences. When both playlists match two fixed URL substrings, it refreshes those cached
 * URLs from the network at most once per configured interval. Otherwise it loads each playlist's
 * own URL over the cached image. loadThumbnails fetches both playlists in one request and writes
 * the results to preferences, the image views and the playlist objects. A tap on either container
 * launches the matching playlist with its own playback source.
 */
package com.alpha.stream.ui.common.holder;

import unnamed.RetrofitPlaylistSource;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;
import butterknife.ButterKnife;
import rx.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;
import unnamed.PlaylistSource;
import unnamed.PreferenceHelper;

public class NewMusicGenresViewHolder extends BaseViewHolder<GenresList<IPlaylist>> {
    private PlaylistSource playlistService;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.thumbnailView)
    ImageView thumbnailView;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleView)
    TextView titleView;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.thumbnailView2)
    ImageView thumbnailView2;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleView2)
    TextView titleView2;

    @Inject
    public Picasso imageLoader;
    private IPlaylist secondPlaylist;
    private IPlaylist firstPlaylist;

    @Override
    public boolean launchIntent(Intent intent, View view, Object object) {
        return super.launchIntent(intent, view, object);
    }

    @Override
    public void bind(GenresList<IPlaylist> playlistGenresList) {
        // The list must hold at least two items; with fewer, get throws before anything is shown.
        firstPlaylist = playlistGenresList.getItems().get(0);
        secondPlaylist = playlistGenresList.getItems().get(1);
        ImageLoader.loadImage(imageLoader, thumbnailView, PreferenceHelper.getString("new_week_thumbnail_url", ""));
        ImageLoader.loadImage(imageLoader, thumbnailView2, PreferenceHelper.getString("popular_thumbnail_url", ""));
        // Both substrings must match to take the refresh path; any other pair skips the refresh
        // and replaces the cached images loaded just above with the playlists' own URLs.
        if (firstPlaylist.getUrl().contains("l3uG4T8pJfw") && secondPlaylist.getUrl().contains("OPf0YbXqDm0")) {
            //加载两个栏目的封面，并记录本次加载的时间
            if (System.currentTimeMillis() - PreferenceHelper.getLong("new_week_music_update_time", 0L) > PreferenceHelper.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000) {
                // With the default of 16 hours the window is 57,600,000 ms. The timestamp is saved
                // before the fetch, so a failed fetch is not retried until the window passes
                // again.
                PreferenceHelper.putLong("new_week_music_update_time", System.currentTimeMillis());
                loadThumbnails();
            }
        } else {
            ImageLoader.loadImage(imageLoader, thumbnailView, firstPlaylist.getUrl());
            ImageLoader.loadImage(imageLoader, thumbnailView2, secondPlaylist.getUrl());
        }
        titleView.setText(firstPlaylist.getTitle());
        titleView2.setText(secondPlaylist.getTitle());
    }

    private void loadThumbnails() {

        // Both ids go into one request joined by a comma, so ids A and B become "A,B". The
        // response is read with item 0 for the first playlist and item 1 for the second.
        playlistService.fetchPlaylist(firstPlaylist.getPlaylistId() + "," + secondPlaylist.getPlaylistId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ActionCallback<PlaylistBeen>() {
                    @Override
                    public void call(PlaylistBeen playlistBeen) {
                        String firstImgUrl, secondImgUrl;
                        // The response must hold at least two items with medium thumbnails, and
                        // both bound playlists must be TopTrackPlaylist instances for the casts
                        // below.
                        firstImgUrl = playlistBeen.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                        secondImgUrl = playlistBeen.getItems().get(1).getSnippet().getThumbnails().getMedium().getUrl();
                        PreferenceHelper.putString("new_week_thumbnail_url", firstImgUrl);
                        PreferenceHelper.putString("popular_thumbnail_url", secondImgUrl);
                        ImageLoader.loadImage(imageLoader, thumbnailView, firstImgUrl);
                        ImageLoader.loadImage(imageLoader, thumbnailView2, secondImgUrl);
                        ((TopTrackPlaylist) firstPlaylist).setThumbnail(firstImgUrl);
                        ((TopTrackPlaylist) secondPlaylist).setThumbnail(secondImgUrl);
                    }
                }, new ActionCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, leaving the cached URLs and the images already
                        // shown unchanged.
                        Log.d("setImageData", "call: " + throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.container, R.id.container2})
    public void onClick(View view) {

        // Both containers send the same action but a different playback source, and each passes
        // the playlist shown in its half of the row.
        switch (view.getId()) {
            case R.id.container:
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "new_music_this_week");
                launchIntent(intent, view, firstPlaylist);
                break;
            case R.id.container2:
                intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "popular_music");
                launchIntent(intent, view, secondPlaylist);
                break;
            default:
                break;
        }

    }

    public NewMusicGenresViewHolder(View itemView) {
        super(itemView);
        playlistService = new RetrofitPlaylistSource();
        ButterKnife.bind(this, itemView);
        ((AppComponent2) InjectorRegistry.getComponent(itemView.getContext())).inject(this);
    }

    /**
     * Builds a holder with no item view, so no views are bound and neither the playlist service
     * nor the image loader is set.
     */
    protected NewMusicGenresViewHolder() {
        super(null);
    }

}
