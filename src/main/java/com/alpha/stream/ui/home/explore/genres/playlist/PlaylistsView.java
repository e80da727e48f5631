/*
 * Lists genre playlists in a fragment built on the shared list fragment. onViewCreated takes an
 * optional playback source from the arguments and hides the floating button. The adapter passes
 * that source, together with the playlist name, to each playlist row holder. Once the activity
 * exists, item clicks go through an ItemClickTracker. When a liked playlist is removed while the
 * fragment is visible, the first page is reloaded.
 */
package com.alpha.stream.ui.home.explore.genres.playlist;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

import unnamed.ActionResult;
import unnamed.BaseHolder;
import unnamed.CompositeAdapter;
import unnamed.ItemAdapter;
import unnamed.ItemClickTracker;
import unnamed.PlaylistsContract;
import unnamed.PlaylistsPresenter;
import unnamed.SearchContract;

public class PlaylistsView extends BaseListItemFragment implements PlaylistsContract.Presenter {

    @BindView(R.id.playlist)
    FloatingActionButton playlist;
    /**
     * Used unless the arguments contain "playback_source".
     */
    private String playbackSource = "genres_list";

    @Override
    protected SearchContract.SearchPresenter newPresenter() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must have been set; without them, containsKey is called on null and this
        // throws.
        Bundle callback = getArguments();
        if (callback.containsKey("playback_source")) {
            // createAdapter hands this value to the adapter, so it must be read before the adapter
            // is created.
            this.playbackSource = callback.getString("playback_source");
        }
        super.onViewCreated(view, savedInstanceState);
        playlist.setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base activity setup, replacing the adapter's intent handler with a
        // tracker that wraps this fragment.
        getPresenterAdapter().setIntentHandler(new ItemClickTracker(this));
    }

    protected PlaylistsContract.View2 createPresenter() {
        return new PlaylistsPresenter(getHostActivity(), this);
    }

    @Override
    protected String getViewName() {
        return "GenresPlaylistView";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each new adapter captures the playlist name and playback source current at creation
        // time.
        return new CompositeAdapter<>(new PlaylistsAdapter(getPlayListName(), this.playbackSource));
    }

    static class PlaylistsAdapter extends ItemAdapter {

        private String screenName;
        private String playbackSource;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return createHolder(viewGroup, type);
        }

        public PlaylistsAdapter(String screenName, String playbackSource) {
            this.screenName = screenName;
            this.playbackSource = playbackSource;
        }

        @Override
        public BaseHolder<IPlaylist> createHolder(ViewGroup parent, int type) {
            BaseHolder<IPlaylist> viewHolder;
            // Plain playlists and top-track playlists share one layout and holder.
            if (type == IPlaylist.LIST_ITEM_PLAYLIST || type == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.playlist_view_item, parent, false);
                PlaylistsViewHolder holder = new PlaylistsViewHolder(view);
                viewHolder = holder;
                // Every holder gets the screen name, the click handler and the playback source
                // before it is returned.
                holder.setChannelName(screenName);
                holder.setIntentHandler(this);
                holder.setPlaybackSource(playbackSource);
            } else {
                viewHolder = super.createHolder(parent, type);
            }
            return viewHolder;
        }

    }

    @Override
    public void onSuccess(ActionResult it, Object data) {
        // Only the removal of a liked playlist triggers a reload, and only while the fragment is
        // visible. The reload asks for page 1.
        if (it.getName().equals("action_remove_like_playlist")
                && getUserVisibleHint()) {
            ((PlaylistsContract.View2) presenter).loadPage(true, 1);
        }
    }

    @Override
    public void onError(ActionResult it, Throwable error) {

    }
}
