/*
 * Shows the personal library list: PersonalPresenter builds the items, and PersonalAdapter,
 * wrapped in a CompositeAdapter, makes one holder per view type. handleIntent opens a MoreSongView
 * for title-more and playlist rows and passes other intents to the base class. onSuccess reloads
 * page 1 for a fixed set of action names, but only while the fragment is visible to the user.
 * createPresenter2 keeps the presenter in a field before returning it, because onSuccess needs
 * that reference.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.item.ImportPlayListItem;
import com.alpha.stream.data.item.LikeSongTitleMoreItem;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.SongsViewHolder2;
import com.alpha.stream.ui.home.explore.personal.more_song.MoreSongView;

public class PersonalFragment extends BaseListFragment<GenrePlaylistsContract.View2, Keyed> implements GenrePlaylistsContract.Presenter {
    /**
     * Maps each known view type to a layout and holder. The playlist and genres types share the
     * playlist_item layout but get different holders. Unknown types go to ItemAdapter's
     * createHolder and do not get setIntentHandler here.
     */
    static class PersonalAdapter extends ItemAdapter {

        private PersonalAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public BaseHolder<DisplayItem> createHolder(ViewGroup parent, int viewType) {
            BaseHolder holder;
            BaseViewHolder clickableHolder;
            if (viewType == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false);
                clickableHolder = new LocalPlaylistViewHolder(view);
                holder = clickableHolder;
            } else if (viewType == LikeSongTitleMoreItem.LIST_TITLE_MORE_ITEM) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.title_more_item, parent, false);
                clickableHolder = new TitleMoreViewHolder(view);
                holder = clickableHolder;
            } else if (viewType == ImportPlayListItem.LIST_ITEM_IMPORT_PLAYLIST) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.import_playlist_item, parent, false);
                clickableHolder = new ImportPlaylistViewHolder(view);
                holder = clickableHolder;
            } else if (viewType == ListItem.LIST_ITEMS) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item2, parent, false);
                clickableHolder = new SongsViewHolder2(view);
                holder = clickableHolder;
            } else if (viewType == Genres.LIST_GENRES_ITEM) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false);
                clickableHolder = new LikedChannelViewHolder(view);
                holder = clickableHolder;
            } else {
                return super.createHolder(parent, viewType);
            }
            // Every branch that reaches here has just assigned a new holder, so the adapter
            // becomes the intent handler for all five custom types.
            if (holder != null) {
                clickableHolder.setIntentHandler(this);
            }
            return holder;
        }
    }


    private PersonalPresenter presenter;

    @Override
    protected GenrePlaylistsContract.View2 createPresenter(Bundle savedInstanceState) {

        return createPresenter2(savedInstanceState);
    }

    /**
     * Kept in presenter so onSuccess can trigger a reload.
     */
    protected GenrePlaylistsContract.View2 createPresenter2(Bundle savedInstanceState) {
        // getContext() must be non-null here, because the presenter constructor reads its
        // application context for injection.
        presenter = new PersonalPresenter(getContext(), this);
        return presenter;
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {

        return new CompositeAdapter<>(new PersonalAdapter());
    }

    @Override
    protected String getViewName() {
        return "Personal";
    }

    @Override
    public void onSuccess(ActionResult actionResult, Object o) {

        // Any of the nine listed action names leads to the same reload; every other name does
        // nothing.
        switch (actionResult.getName()) {
            case "action_remove_history_song":
            case "action_remove_like_song":
            case "action_add_like_song":
            case "action_remove_play_list":
            case "action_add_song_to_play_list":
            case "action_rename_play_list":
            case "action_remove_play_list_song":
            case "action_add_play_list":
            case "action_import_Youtube_playlist":
                // When the fragment is not the one shown to the user, the reload is skipped and
                // the list keeps its old items.
                if (getUserVisibleHint()) {
                    presenter.loadMore(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ActionResult actionResult, Throwable throwable) {

    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }


    @Override
    protected boolean shouldRecordScreen() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
            }
        }

    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    protected boolean switchDisplayedChild(int type) {
        return type >= 8;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.empty_library_message;
    }


    @Override
    public boolean handleIntent(Intent intent, View view, Object o) {
        boolean handled = true;
        // Song clicks are tagged with the liked_list playback source. A LocalLikedSong payload
        // turns the action into local_playlist_clicked, which neither check below matches, so that
        // intent goes on to the base handler.
        if (intent != null && "song_clicked".equals(intent.getAction())) {
            intent.putExtra("playback_source", "liked_list");
            if (o != null && o instanceof LocalLikedSong) {
                intent.setAction("local_playlist_clicked");
            }
        }
        // Title-more rows pass their actionId (0 for the liked-songs title and 1 for the playlists
        // title, as PersonalPresenter sets them), and playlist rows pass their timestamp. Both
        // cases return true without calling the base handler.
        if (intent != null && "action_title_more_clicked".equals(intent.getAction())) {
            TitleMoreItem music = (TitleMoreItem) o;
            assert music != null;
            openPlaylist(music.getActionId(), music.getTitle());
        } else if (intent != null && "playlist_clicked".equals(intent.getAction())) {
            LocalPlaylist playList = (LocalPlaylist) o;
            assert playList != null;
            openPlaylist(playList.getTimestamp(), playList.getTitle());
        } else {
            handled = super.handleIntent(intent, view, o);
        }
        return handled;
    }

    /**
     * The id travels as a string under PLAY_LIST_ID. Replacing fragment_container with
     * addToBackStack lets Back return to this list. getActivity() must be non-null, so this may
     * only run while the fragment is attached.
     */
    private void openPlaylist(long playlistId, String playlistName) {
        Bundle args = new Bundle();
        args.putString("PLAY_LIST_ID", String.valueOf(playlistId));
        args.putString("PLAY_LIST_NAME", playlistName);
        MoreSongView mixFragment = new MoreSongView();
        mixFragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mixFragment)
                .addToBackStack(null)
                .commit();
    }

}
