/*
 * Shows a song list loaded by a SongPlaybackPresenter, with a trailing fake item built from the
 * first song. onLoaded strips old fake items, appends a fresh one and shares one list instance
 * between this view and the SongListAdapter. An ItemTouchHelper lets rows be dragged:
 * SongListAdapter swaps entries as they move, and when the drag ends it pushes the reordered list
 * back through onSongsLoaded. PlaylistAdapter renders the rows, highlights the playing song and
 * scrolls to it. Row intents pass through handleIntent to the presenter.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.holder.PlaylistSongViewHolder;
import com.alpha.stream.ui.float_playback.detail.BaseListView;

import java.util.Collections;
import java.util.List;

public class FloatDetailListView extends BaseListView<Song>
		implements IntentViewHandler, SongListCallback, ViewHolderCallback, PlaylistContract.View2<Song> {
	private PlaylistContract.Presenter presenter;
	/**
	 * Same instance the composite adapter keeps, so removals here and swaps made there act on one
	 * list.
	 */
	private List<Song> songs;
	private ItemTouchHelper itemTouchHelper;
	private SongListAdapter songListAdapter;
	private PlaylistAdapter playlistAdapter;

	@Override
	protected RecyclerView.Adapter getAdapter() {
		return getCompositeAdapter();
	}

	public FloatDetailListView(View v) {
		super(v);
		// Uses the application context; the view's handler is passed only when v itself implements
		// IntentViewHandler.
		this.presenter = new SongPlaybackPresenter(v.getContext().getApplicationContext(), this,
				v instanceof IntentViewHandler ? (IntentViewHandler) v : null);
		setPresenter(this.presenter);
		if (swipeRefreshLayout != null) {
			// Pull-to-refresh is off; reloads come through onRefresh, which loadMore also calls.
			swipeRefreshLayout.setEnabled(false);
		}
	}

	@Override
	protected RecyclerView.Adapter createAdapter() {
		// The PlaylistAdapter is built first because SongListAdapter wraps it. The touch helper is
		// bound to the wrapper, so drags reach SongListAdapter.onItemMove.
		playlistAdapter = new PlaylistAdapter(recyclerView);
		songListAdapter = new SongListAdapter(playlistAdapter, this);
		itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(songListAdapter));
		itemTouchHelper.attachToRecyclerView(recyclerView);
		return songListAdapter;
	}

	@Override
	public void onRefresh() {
		presenter.loadPage(true, 0);
	}

	@Override
	protected void fetchNextPage() {
		// Paging asks the presenter for more, whereas this view's own public loadMore restarts at
		// the first page.
		presenter.loadMore();
	}

	public void scrollToSong(String songId, int source) {
		this.presenter.scrollToSong(songId, source);
	}

	public void setPresenter(PlaylistContract.Presenter presenter) {
		this.presenter = presenter;
		getCompositeAdapter().setIntentHandler(this);
	}

	protected CompositeAdapter getCompositeAdapter() {
		// Calls super.getAdapter, because this class's getAdapter override delegates here and
		// would otherwise recurse.
		return (CompositeAdapter) super.getAdapter();
	}

	@Override
	public void onLoaded(List<Song> items, boolean refresh, boolean canGetMore) {
		if (items != null) {
			// Removing an item steps i back, so the element that shifted into slot i is checked
			// too. Example: [A, F, B] removes F at index 1, then rechecks index 1 and finds B.
			// items must be a mutable list.
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getKey() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
					items.remove(i);
					i--;
				}
			}
			// For [A, B, C] the list becomes [A, B, C, F], with F copied from A; an empty list
			// gets no fake item.
			if (isValidCount(items.size())) {
				// The last item stands for the next song and is built from the first one.
				Song song = items.get(0);
				FakeSongForNextPlayer next = new FakeSongForNextPlayer();
				next.snippet = new SongForNextPlayer.Snippet();
				next.id = song.getYoutubeId();
				next.snippet.title = song.getTitle();
				next.snippet.channelTitle = song.getAuthor();
				next.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
				next.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
				next.snippet.thumbnails.defaultThumbnail.url = song.getThumbnail();
				next.contentDetails = new SongForNextPlayer.ContentDetails();
				items.add(next);
			}
		}

		songs = items;
		// The adapter receives the list with its fake item in place. When that adapter is the
		// SongListAdapter from createAdapter, its onLoaded keeps this same reference.
		getCompositeAdapter().onLoaded(items, refresh, canGetMore);
		super.onLoaded(items, refresh, canGetMore);
	}

	private boolean isValidCount(int size) {
		return size > 0;
	}

	public void removeSong(Song song) {
		if (song == null)
			return;
		// The bound stops before the last entry, which is the fake item whenever the list is
		// non-empty. Only the first song with a matching id is removed.
		for (int index = 0; index < songs.size() - 1; index++) {
			if (TextUtils.equals(songs.get(index).getYoutubeId(),
					song.getYoutubeId())) {
				songs.remove(index);
				playlistAdapter.setItems(songs);
				break;
			}
		}
	}

	@Override
	public void onError(Throwable error, boolean wasLoadingMore) {
		getCompositeAdapter().onError(error, wasLoadingMore);
		super.onError(error, wasLoadingMore);
	}

	@Override
	public void onLoading(boolean active) {
		getCompositeAdapter().onLoading(active);
	}

	@Override
	public boolean handleIntent(Intent intent, View view, Object viewHolder) {
		// Returns true unless the intent falls through to the base handler and that handler
		// declines it.
		boolean handled = true;
		String action = intent.getAction();
		// Every intent is tagged with the screen name, and with the presenter's playlist id when
		// that id is non-empty, before it is dispatched.
		intent.putExtra("viewName", getScreenName());
		if (presenter != null && !TextUtils.isEmpty(presenter.getPlaylistId())) {
			intent.putExtra("PLAY_LIST_ID", presenter.getPlaylistId());
		}

		// A retry for the next page is handled here; any other action goes to the presenter first,
		// then to the base class.
		if ("retry_loading_next_page".equals(action)) {
			tryLoadMore();
		} else if (!presenter.handleIntent(intent, view, viewHolder)) {
			handled = super.handleIntent(intent, view, viewHolder);
		}
		return handled;
	}

	public String getScreenName() {
		return "Detail";
	}

	@Override
	public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
		// Row holders reach this method through the drag listener set in
		// PlaylistAdapter.createHolder.
		itemTouchHelper.startDrag(viewHolder);
	}

	@Override
	public void onSongsLoaded(List<Song> viewModels, int viewId) {
		// Called from SongListAdapter.onItemClear with viewId 0 after a drag. The items are
		// replaced, then the presenter scrolls to that position.
		playlistAdapter.setItemsSilently(viewModels);
		showChild(viewId);
	}

	@Override
	public void onSongMoved(int fromPosition, int toPosition) {

	}

	@Override
	public void onSelectionCleared() {

	}

	@Override
	public void onPlaylistRenamed(String oldId, String newId) {

	}

	@Override
	public void showMessage(String songId) {
		super.showMessage(songId);
		// Highlighting happens after the base message, and it also scrolls the list to the song.
		playlistAdapter.highlightSong(songId);
	}

	@Override
	public void release() {
		super.release();
		if (presenter != null) {
			// The presenter gets onDestroy before onStop.
			presenter.onDestroy();
			presenter.onStop();
		}
	}

	public void showChild(int index) {
		if (presenter != null) {
			presenter.scrollToPosition(index);
		}
	}

	public void scrollToCurrentSong() {
		int index = -1;
		if (songListAdapter != null) {
			// The upper bound is the last index, so findSongPosition's i > lastVisible branch
			// can't apply. Example: the playing song at index 3 scrolls to 3.
			index = songListAdapter.findSongPosition(playlistAdapter.playingId, 0, songs.size() - 1);
		}
		if (presenter != null && index != -1) {
			presenter.scrollToPosition(index);
		}
	}

	public void scrollToPreviousSong(boolean isScrollToPre) {
		if (isScrollToPre) {
			int index = -1;
			if (songListAdapter != null) {
				// The target is one row above the playing song: playing at index 4 scrolls to 3.
				index = songListAdapter.findSongPosition(playlistAdapter.playingId, 0, songs.size() - 1);
				index -= 1;
			}
			if (presenter != null) {
				presenter.scrollToPosition(index);
			}
		}
	}

	public String getPlaylistId() {
		// Returns the id of the highlighted playing song, not a playlist id. It is empty before
		// createAdapter has run and null after a failed id parse.
		return playlistAdapter != null ? playlistAdapter.playingId : "";
	}

	@Override
	public void loadMore() {
		// Restarts from the first page through onRefresh instead of appending.
		onRefresh();
	}

	/**
	 * Keeps the loaded list for drag reordering and position lookups, and wraps the
	 * PlaylistAdapter that renders the rows.
	 */
	static class SongListAdapter extends CompositeAdapter<Song> implements ItemTouchAdapter {
		private List<Song> songs;
		private SongListCallback listener;
		private PlaylistAdapter adapter;

		public SongListAdapter(ItemAdapter baseAdapter, SongListCallback listener) {
			super(baseAdapter);
			this.adapter = (PlaylistAdapter) baseAdapter;
			this.listener = listener;
		}

		@Override
		public void onLoaded(List<Song> items, boolean refresh, boolean canGetMore) {
			super.onLoaded(items, refresh, canGetMore);
			this.songs = items;
		}


		public int findSongPosition(String songId, int firstVisible, int lastVisible) {
			if (songs != null) {
				// Linear scan that skips the final fake item; firstVisible plays no part in the
				// result.
				for (int i = 0; i < songs.size() - 1; i++) {
					if (songs.get(i).getYoutubeId().equals(songId)) {
						// A match past the visible range returns one further. Example: visible
						// 0..5 with a match at 8 returns 9, while a match at 3 returns 3.
						return i > lastVisible ? i + 1 : i;
					}
				}
			}
			return -1;
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			// Swaps entries in the shared list, so each move of one slot during a drag is
			// reflected at once.
			Collections.swap(songs, fromPosition, toPosition);
			// When the first slot changes, the fake item is rebuilt from the new first song.
			// Example: [A, B, C, F(A)] moving 0 to 1 gives [B, A, C, F(B)].
			if (toPosition == 0 || fromPosition == 0) {
				Song currentSong = songs.get(0);
				Song fakeSong = songs.get(songs.size() - 1);
				FakeSongForNextPlayer next = new FakeSongForNextPlayer();
				next.snippet = new SongForNextPlayer.Snippet();
				next.id = currentSong.getYoutubeId();
				next.snippet.title = currentSong.getTitle();
				next.snippet.channelTitle = currentSong.getAuthor();
				next.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
				next.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
				next.snippet.thumbnails.defaultThumbnail.url = currentSong.getThumbnail();
				next.contentDetails = new SongForNextPlayer.ContentDetails();
				songs.remove(fakeSong);
				songs.add(next);
			}
			notifyItemMoved(fromPosition, toPosition);
			return false;
		}

		@Override
		public void onItemClear() {
			if (listener != null) {
				// When the drag ends, the reordered list goes back to the view, which resets the
				// rows and scrolls to position 0.
				listener.onSongsLoaded(songs, 0);
			}
		}

		@Override
		public void onItemDismiss(int position) {

		}
	}

	/**
	 * Inner, not static, so holders can take the enclosing view as their drag listener.
	 */
	class PlaylistAdapter extends ItemAdapter {
		private RecyclerView recyclerView;
		private String playingId;
		/**
		 * Holds the last result of findSongPosition from highlightSong; -1 means not found.
		 */
		private int position = 0;

		PlaylistAdapter(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		public void highlightSong(String songId) {
			try {
				// Any parse failure clears the highlight instead of propagating.
				playingId = MediaUris.getVideoId(songId);
			} catch (Exception e) {
				playingId = null;
			}
			LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int start = layoutManager.findFirstCompletelyVisibleItemPosition();
            int end = layoutManager.findLastCompletelyVisibleItemPosition();
			// Requires the RecyclerView's adapter to be the SongListAdapter and its layout manager
			// to be a LinearLayoutManager, or the casts fail.
			position = ((SongListAdapter) recyclerView.getAdapter()).findSongPosition(playingId, start, end);
			if (position != -1) {
				recyclerView.smoothScrollToPosition(position);
			}
			// Rebinds every row, so bindHolder moves the highlight to the new playingId.
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(position);
		}

		@Override
		public BaseHolder<Song> createHolder(ViewGroup parent, int viewType) {
			BaseViewHolder holder;
			// The fake next-song entry gets its own layout and holder, with no intent handler or
			// drag listener.
			if (viewType == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.list_item_fake, parent, false);
				holder = new FakeSongViewHolder(view);
			} else {
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.list_item_playlist_song, parent, false);
				holder = new PlaylistSongViewHolder(view);
				holder.setIntentHandler(this);
				((PlaylistSongViewHolder) holder).isFavoriteVisible();
				((PlaylistSongViewHolder) holder).setDragListener((ViewHolderCallback) FloatDetailListView.this);
			}

			return holder;
		}

		@Override
		public void bindHolder(BaseHolder viewHolder, int position) {
			// The last position holds the fake item, so it is never compared with playingId.
			if(position < getItemCount() - 1) {
				Song song = (Song) getItem(position);
				boolean mLowerCaseItem = TextUtils.equals(song.getYoutubeId(), playingId);
				if(viewHolder instanceof PlaylistSongViewHolder) {
					((PlaylistSongViewHolder) viewHolder).setHighlighted(mLowerCaseItem);
				}
			}
			super.bindHolder(viewHolder, position);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The RecyclerView callbacks are routed to createHolder and bindHolder, so the custom
			// holders and the highlighting apply.
			bindHolder((BaseHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}
	}
}
