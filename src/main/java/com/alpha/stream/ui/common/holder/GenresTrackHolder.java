/*
 * Shows a genre list's playlists as a horizontal track row and keeps their thumbnails fresh. On
 * bind, it first applies thumbnail URLs cached in preferences under popular_url, matching them to
 * playlists by position, and shows the list. If the last refresh is older than the configured
 * number of hours, it requests every playlist id from the remote source on an IO thread. It then
 * applies the returned medium thumbnail URLs by position on the main thread, redraws, and saves
 * the URLs back. Both the cache and the refresh depend on the order of the list matching the order
 * of the results, index by index.
 */
package com.alpha.stream.ui.common.holder;

import unnamed.RetrofitPlaylistSource;
import butterknife.ButterKnife;
import android.view.View;
import rx.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.BaseViewHolder;
import unnamed.PlaylistSource;
import unnamed.PreferenceHelper;
import unnamed.TrackListAdapter;

public class GenresTrackHolder extends BaseViewHolder<GenresList<IPlaylist>> {


    /**
     * Created in the constructor and used only by loadTrackImages.
     */
    private PlaylistSource trackService;

    private Context context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set by bind and read later by the asynchronous callbacks, which therefore act on whichever
     * list the most recent bind stored.
     */
    private List<IPlaylist> playlists;

    @Override
    public void bind(GenresList<IPlaylist> trackGenresList) {
        super.bind(trackGenresList);

        playlists = trackGenresList.getItems();


        String popUlls = loadPopularUrls();

        try {
            if (!TextUtils.isEmpty(popUlls)) {

                // Example: a cached value "a,b,c" sets thumbnails a, b and c on playlists 0, 1 and
                // 2. An empty cache skips the loop. Any exception in the loop is caught and
                // printed, and the list is still shown afterwards.
                String[] split = popUlls.split(",");

                for (int i = 0; i < split.length; i++) {

                    ((TopTrackPlaylist) playlists.get(i)).setThumbnail(split[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showTracks(playlists);


        // The default of 0 means a first bind with no saved time always refreshes, because the
        // elapsed time then equals the current clock.
        long lastTime = PreferenceHelper.getLong("update_tracks_image_time", 0);

        // With the default of 16 hours the threshold is 16 * 3600000 = 57,600,000 ms. The L suffix
        // keeps the multiplication in long arithmetic.
        int updateTime = PreferenceHelper.getInt("update_playlist_info_time", 16);

        // Refresh the thumbnails once the configured number of hours has passed
        if (System.currentTimeMillis() - lastTime > updateTime * 3600000L) {
            // The timestamp is written before the fetch starts. A failed fetch therefore still
            // waits a full interval before the next attempt.
            PreferenceHelper.putLong("update_tracks_image_time", System.currentTimeMillis());
            loadTrackImages();
        } else {

            showTracks(trackGenresList.getItems());
        }


    }

    private void loadTrackImages() {
        // The request runs on the IO scheduler, and its callbacks are delivered on the Android
        // main thread so they can touch the RecyclerView.
        trackService.fetchPlaylist(buildPlaylistIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback() {
                    @Override
                    public void call(Object o) {
                        onPlaylistLoaded((PlaylistBeen) o);
                    }

                    public void onPlaylistLoaded(PlaylistBeen playlistBeen) {
                        // Thumbnails are replaced only when the response has at least one item.
                        // The list is shown and saved in every case.
                        if (playlistBeen != null && playlistBeen.getItems() != null && playlistBeen.getItems().size() > 0) {

                            // The i-th response item's medium thumbnail URL is given to the i-th
                            // playlist.
                            for (int i = 0; i < playlistBeen.getItems().size(); i++)
                                ((TopTrackPlaylist) playlists.get(i)).setThumbnail(((Items) playlistBeen.getItems().get(i)).getSnippet().getThumbnails().getMedium().getUrl());
                        }


                        showTracks(playlists);

                        // Stores the playlists' current getUrl values so a later bind can apply
                        // them without fetching.
                        savePopularUrls(playlists);
                    }
                }, new ActionCallback() {
                    @Override
                    public void call(Object o) {
                        onLoadError((Throwable) o);
                    }

                    public void onLoadError(Throwable throwable) {
                        // On error the message is logged and the existing list is shown. No retry
                        // happens until the interval has passed again.
                        Log.d("setImageData", "call: " + throwable.getMessage());

                        showTracks(playlists);
                    }
                });
    }

    /**
     * Joins each item's getUrl value with commas and no trailing comma, so ["x", "y"] is stored as
     * "x,y" and an empty list is stored as "".
     */
    protected void savePopularUrls(List<IPlaylist> items) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < items.size(); i++) {
            builder.append(items.get(i).getUrl());
            if (i != items.size() - 1) {
                builder.append(",");
            }
        }


        PreferenceHelper.putString("popular_url", builder.toString());
    }

    /**
     * Returns "" when nothing has been saved, and bind treats that as having no cache.
     */
    protected String loadPopularUrls() {
        return PreferenceHelper.getString("popular_url", "");
    }


    /**
     * Joins the playlist ids the same way: ids p1 and p2 give "p1,p2". The result is the single
     * argument to fetchPlaylist.
     */
    private String buildPlaylistIds() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < playlists.size(); i++) {
            builder.append(playlists.get(i).getPlaylistId());
            if (i != playlists.size() - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * Builds a new adapter and horizontal layout manager on each call. Passing this holder to the
     * adapter ties the adapter to this row.
     */
    private void showTracks(List<IPlaylist> tracks) {
        TrackListAdapter adapter = new TrackListAdapter(context, tracks, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public GenresTrackHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        trackService = new RetrofitPlaylistSource();
        ButterKnife.bind(this, itemView);
    }

    /**
     * This constructor passes a null item view to the base class and leaves context, trackService
     * and recyclerView null.
     */
    protected GenresTrackHolder() {
        super(null);
    }
}
