/*
 * Turns Keyed items into RecyclerView rows by using each item's key as the view type and creating
 * a holder and layout to match it. Every holder it creates reports intents back to this adapter,
 * which passes them to the handler set through setIntentHandler; in BaseListFragment's setup that
 * handler is the list fragment. Binding hands the item to the holder and then applies the current
 * skin to the row.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.item.CommonBottomItem;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.HistoryListTitle;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

/**
 * Adapter that creates a holder for each item type.
 *
 * @param <T> the item type
 * @see BaseHolder
 */
public class ItemAdapter<T extends Keyed> extends ItemListAdapter<RecyclerView.ViewHolder, T> implements IntentViewHandler {

    // Fields.
    private IntentViewHandler intentHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns only BaseHolder instances or throws.
        bindHolder((BaseHolder<T>) holder, position);
    }

    /**
     * @see #createHolder(ViewGroup, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setIntentHandler(IntentViewHandler intentHandler) {
        this.intentHandler = intentHandler;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's key is the view type, so createHolder receives the same key values.
        return getItem(position).getKey();
    }

    public BaseHolder<T> createHolder(ViewGroup parent, int viewType) {
        // Each branch inflates against the parent without attaching, leaving RecyclerView to add
        // the view; the fake next-player song and the common bottom item both use the empty layout
        // but get different holder classes.
        BaseViewHolder holder = null;
        if (viewType == Song.LIST_ITEM_SONG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_list, parent, false);
            holder = new CommonSongViewHolder(view);
        } else if (viewType == IPlaylist.LIST_ITEM_PLAYLIST
                || viewType == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_playlist, parent, false);
            holder = new PlaylistsViewHolder(view);
        } else if (viewType == DivideLineItem.LIST_DIVIDE_LINE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_divide_line, parent, false);
            holder = new DivideLineViewHolder(view);
        } else if (viewType == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            holder = new FakeSongViewHolder(view);
        } else if (viewType == TitleMoreItem.LIST_TITLE_MORE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_title_more_item_simple, parent, false);
            holder = new TitleMoreSimpleViewHolder(view);
        } else if (viewType == CommonBottomItem.LIST_COMMON_BOTTOM_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == HistoryListTitle.HISTORY_LIST_TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_history_list_title, parent, false);
            holder = new HistoryTitleViewHolder(view);
        }

        // A key with no matching branch above throws here instead of handing RecyclerView a null
        // holder.
        if (holder == null) {
            throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }

        // Routes the holder's intents through handleIntent below, so a later setIntentHandler call
        // also reaches holders created earlier.
        holder.setIntentHandler(this);

        return holder;
    }

    public void bindHolder(BaseHolder<T> holder, int position) {
        T item = getItem(position);
        holder.bind(item);

        // The skin is applied after bind so views set up by the holder receive the current theme.
        SkinManager.getInstance().apply(holder.itemView);
    }

    @Override
    public boolean handleIntent(Intent intent, View sourceView, Object arg) {
        // Returns false when no handler has been set.
        return intentHandler != null && (intentHandler.handleIntent(intent, sourceView, arg));
    }

}
