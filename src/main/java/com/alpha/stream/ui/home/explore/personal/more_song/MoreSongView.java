/*
 * Song list for a local playlist (liked, history or custom) that supports drag reordering and
 * writes the new order back through a history presenter. Drags record each move in pendingRanges.
 * When the presenter next delivers the song list, the recorded span becomes neighbouring position
 * pairs, and each pair is written on an IO thread before the record is cleared. Item and play-all
 * clicks get the playlist id, name and a list-type source added, and song removals call
 * loadMore(1).
 */
package com.alpha.stream.ui.home.explore.personal.more_song;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.BaseListItemFragment;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.ActionResult;
import unnamed.ActionCallback;
import unnamed.CompletionCallback;
import unnamed.CompositeAdapter;
import unnamed.HistoryContract;
import unnamed.HistoryPresenter;
import unnamed.ItemTouchCallback;
import unnamed.SearchContract;
import unnamed.SongListCallback;
import unnamed.SongRange;
import unnamed.SwipeableAdapter;
import unnamed.ViewHolderCallback;
import rx.Observable;

public class MoreSongView extends BaseListItemFragment<HistoryContract.Presenter, LocalSong> implements SongListCallback, ViewHolderCallback, HistoryContract.View2 {
    /**
     * Assigned inside createAdapter and later wrapped by the drag helper, so createAdapter must
     * run before onActivityCreated.
     */
    private SwipeableAdapter songAdapter;
    @BindView(R.id.playlist) FloatingActionButton playlist;
    private HistoryPresenter historyPresenter;
    private ItemTouchHelper viewHolderHelper;
    /**
     * Moves recorded since the last drag began; null until the first drag or move.
     */
    private List<SongRange> pendingRanges;

    @Override protected HistoryContract.Presenter newPresenter() {
        return createPresenter();
    }

    @Override protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(songAdapter = new SwipeableAdapter(this, this, getRecyclerView()));
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 1 is the history list, where the play-all button is hidden.
        if(getPlayListIdAsLong() == 1L){
            playlist.setVisibility(View.GONE);
        }
        ItemTouchCallback callback = new ItemTouchCallback(songAdapter);
        viewHolderHelper = new ItemTouchHelper(callback);
        viewHolderHelper.attachToRecyclerView(getRecyclerView());
    }

    protected HistoryContract.Presenter createPresenter() {
        return historyPresenter = new HistoryPresenter(getContext(), this);
    }

    /**
     * Loading more begins once the first visible index passes 5, e.g. at 6 but not at 5.
     */
    protected boolean shouldLoadMore(int firstVisibleItem) {
        return (firstVisibleItem > 5);
    }

    @Override protected String getViewName() {
        // The liked and History lists keep their names in the view name, e.g. "MoreSong:History";
        // every other playlist reports "MoreSong:Local".
        return ((TextUtils.equals(getPlayListName(), getHostActivity().getResources().getString(R.string.like_playlist_name))
                || TextUtils.equals(getPlayListName(), "History"))
                ? "MoreSong:" + getPlayListName()
                : "MoreSong:Local");
    }

    @Override public boolean handleIntent(Intent intent, View itemView, Object extra) {
        intent.putExtra("PLAY_LIST_ID", getPlayListIdAsLong());
        intent.putExtra("Extra", getPlayListName());
        intent.putExtra("playback_source", toListType(getPlayListIdAsLong()));
        // The history list keeps the incoming action; other lists rewrite it to
        // "local_playlist_clicked" unless it is the song-more action.
        if(getPlayListIdAsLong() != 1L  && !"action_song_more_clicked".equals(intent.getAction())){
            intent.setAction("local_playlist_clicked");
        }
        return super.handleIntent(intent, itemView, extra);
    }

    @Override public void onSuccess(ActionResult actionResult, Object extra) {
        switch (actionResult.getName()) {
            case "action_remove_like_song":
                // Removing a like reloads only when this is the liked list (id 0) and the fragment
                // is visible to the user; the other two removals always reload.
                if (0L == getPlayListIdAsLong() && getUserVisibleHint()) {
                    historyPresenter.loadMore(1);
                }
                break;
            case "action_remove_history_song":
                historyPresenter.loadMore(1);
                break;
            case "action_remove_play_list_song":
                historyPresenter.loadMore(1);
                break;
        }
    }

    @Override public void onError(ActionResult actionResult, Throwable throwable) {

    }

    @Override public void onItemSelected(RecyclerView.ViewHolder holder) {
        // Each new drag starts with an empty move record, discarding moves from earlier drags.
        viewHolderHelper.startDrag(holder);
        pendingRanges = new ArrayList<>();
    }

    @Override public void onSelectionCleared() {

    }

    @OnClick(R.id.playlist)
    public void onPlaylist(View view) {
        Intent intent = new Intent("local_playlist_clicked");
        intent.putExtra("PLAY_LIST_ID", getPlayListIdAsLong());
        LocalSong virtualSong = new LocalSong();
        virtualSong.id = "media_id_play_all";
        handleIntent(intent, view, virtualSong);
    }

    private String toListType(long playlistId) {
        String result = "unknown";
        // The id is cast to int: 0 maps to "liked_list", 1 to "history_list", 2 and up to
        // "custom_list", and negatives such as the -1 parse fallback to "unknown".
        switch ((int)playlistId) {
            case 0:
                result = "liked_list";
                break;
            case 1:
                result = "history_list";
                break;
        }

        return ((int)playlistId >= 2) ? "custom_list" : result;
    }

    public long getPlayListIdAsLong() {
        // Returns -1 when the id string is not a valid long, including when it is null.
        String playlistIdStr = getPlayListId();
        long playListId = -1;
        try {
            playListId = Long.parseLong(playlistIdStr);
        } catch (Exception e) {
        }
        return playListId;
    }

    @Override public void onSongsLoaded(final List<Song> songs, int result) {
        if(pendingRanges != null && pendingRanges.size() != 0) {
            // Only the first move's start and the last move's end are used. Example: moves 2→3
            // then 3→4 give start 2 and end 4, and buildRanges(4, 2) yields (4,3) and (3,2).
            int rangeStart = pendingRanges.get(0).getStart(), rangeEnd = pendingRanges.get(pendingRanges.size() - 1).getEnd();
            final List<SongRange> ranges = buildRanges(rangeEnd, rangeStart);
            if(ranges.size() > 0) {
                // Each pair goes to updateSongEntry with the YouTube ids at its two positions in
                // the freshly loaded list, on the IO scheduler.
                Observable.from(ranges).subscribeOn(Schedulers.io()).subscribe(new ActionCallback<SongRange>() {
                    @Override public void call(SongRange range) {
                        if(historyPresenter != null) {
                            historyPresenter.updateSongEntry(getPlayListIdAsLong(), songs.get(range.getStart()).getYoutubeId(), songs.get(range.getEnd()).getYoutubeId());
                        }
                    }
                }, new ActionCallback<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new CompletionCallback() {
                    @Override public void call() {
                        // Clearing after completion keeps the next load from replaying the same
                        // moves.
                        pendingRanges.clear();
                        ranges.clear();
                    }
                });
            }
        }
    }

        /**
         * Builds the adjacent position pairs stepping from one position to the other.
         *
         * @param from Position the walk starts at
         * @param to   Position the walk ends at
         */
        private List<SongRange> buildRanges ( int from, int to){
            // Equal positions give an empty list; from 1 to 3 yields (1,2),(2,3), and from 3 to 1
            // yields (3,2),(2,1).
            List<SongRange> ranges = new ArrayList<>();
            if (from < to) {
                for (int i = from; i < to; i++) {
                    ranges.add(new SongRange(i, i + 1));
                }
            } else if (from > to) {
                for (int i = from; i > to; i--) {
                    ranges.add(new SongRange(i, i - 1));
                }
            }
            return ranges;
        }

        @Override public void onPlaylistRenamed(String newName, String oldName) {

        }

        @Override public void onSongMoved(int fromPosition, int toPosition) {
            // A move can arrive before any drag selection, so the list is created here when
            // needed.
            if(pendingRanges == null) {
                pendingRanges = new ArrayList<>();
            }
            pendingRanges.add(new SongRange(fromPosition, toPosition));
        }
    }
