/*
 * Loads the songs of one local playlist as a single page of display items for a history view.
 * search stores a playlist id parsed from its text, and fetchPage reads that field only when the
 * callable runs, so search must come first for a real id to be used. Playlist 1 is split by the
 * age of each song's last edit time into up to four titled sections; any other id yields a flat
 * converted list. The repository is filled by the component injection in the constructor, before
 * any fetch.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.HistoryListTitle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import rx.Observable;

public class HistoryPresenter extends PagedListPresenter<HistoryContract.View2, DisplayItem> implements HistoryContract.Presenter{

    /**
     * Starts at -1 and changes only when search gets parseable text; the dated grouping applies
     * only while it is 1.
     */
    private long playlistId=-1;
    LocalStore repository;
    private Context context;

    public HistoryPresenter(Context context, HistoryContract.View2 view) {
        // The context also serves as intent handler when it implements IntentViewHandler;
        // otherwise null is passed to the base presenter.
        super(context, context instanceof IntentViewHandler ? (IntentViewHandler) context : null, view);
        this.context=context;
        ((AppComponent2) ComponentProvider.get(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends PagedResult<DisplayItem>> fetchPage(String query, int pagenumber) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return buildItems();
            }
            public PagedResult<DisplayItem> buildItems() throws Exception {
                LinkedList items = new LinkedList<>();
                // The id is read from the field when the callable runs, not when fetchPage was
                // called, so a later search can change what a pending fetch loads.
                if (getPlaylistId() == 1L) {
                    List<SongEntity> todays = new LinkedList<>();
                    List<SongEntity> yesterdays = new LinkedList<>();
                    List<SongEntity> weeks = new LinkedList<>();
                    List<SongEntity> older = new LinkedList<>();
                    // The query and pagenumber arguments are not used, so every page request
                    // rebuilds the same list from 0, 0.
                    List<SongEntity> allSongs = repository
                            .loadPlaylistSongs(getPlaylistId(), 0, 0);
                    for (SongEntity song : allSongs) {
                        long lastEditTime = song.getLastEditTime();
                        // The buckets are upper bounds on age tested in order: a song edited 30
                        // hours ago fails the one-day test but passes the two-day one and goes to
                        // yesterdays, while one edited exactly 7 days ago goes to older. The
                        // current time is read again for each test.
                        if (System.currentTimeMillis() - lastEditTime < TIME_ONE_DAY) {
                            todays.add(song);
                        } else if (System.currentTimeMillis() - lastEditTime
                                < 2 * TIME_ONE_DAY) {
                            yesterdays.add(song);
                        } else if (System.currentTimeMillis() - lastEditTime
                                < 7 * TIME_ONE_DAY) {
                            weeks.add(song);
                        } else {
                            older.add(song);
                        }
                    }
                    // Empty buckets are skipped, so a section title never appears without songs
                    // under it.
                    if (todays.size() > 0) {
                        items.add(new HistoryListTitle("Today", "24 hours"));
                        items.addAll(SongConverter.toSongList(todays));
                    }

                    if (yesterdays.size() > 0) {
                        items.add(new HistoryListTitle("Yesterday", "48 hours"));
                        items.addAll(SongConverter.toSongList(yesterdays));
                    }

                    if (weeks.size() > 0) {
                        items.add(new HistoryListTitle("One Week", "7 days"));
                        items.addAll(SongConverter.toSongList(weeks));
                    }

                    if (older.size() > 0) {
                       items.add(new HistoryListTitle("One Week Ago", "other"));
                        items.addAll(SongConverter.toSongList(older));
                    }
                } else {
                    items =
                            SongConverter.toSongList(repository.loadPlaylistSongs(getPlaylistId(), 0, 0));
                }
                return new PagedResult<>(items, null, null);
            }

        });


    }

    public long getPlaylistId() {
        return playlistId;
    }

    @Override
    public void search(String s) {
        // Text that is not a number leaves the previous playlist id in place, because the
        // exception is dropped.
        try {
            playlistId = Long.parseLong(s);
        } catch (Exception e){}
    }

    public void updateSongEntry(long playlistId, String songId, String songTitle)
    {
        // Uses the playlistId argument, not the stored field, so callers can reorder in any
        // playlist.
        this.repository.swapSongOrder(playlistId, songId, songTitle);
    }

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms; the product fits in an int before it is widened to
     * long.
     */
    private static final long TIME_ONE_DAY = 1000 * 60 * 60 * 24;


}
