/*
 * Drives the real home activity under Robolectric against the dev server. The first test waits for
 * the genres tab's rows, clicks a popular card through to that genre's playlists and one
 * playlist's songs, and checks the play request sent to the service; the second checks the top
 * chart tab's layout, the thumbnail saved to preferences and the first-run guide. find walks
 * fragments and their children to locate a list screen by class, rows polls until that screen's
 * first adapter has items, and click scrolls a row into view before clicking a view inside it. The
 * @Before method resets the install time, so that the guide's two-day window holds in every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alpha.common.widget.ListFragment;
import com.alpha.stream.R;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.stream.playlist.PopularList;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.LargePictureSong;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;
import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The genres tab from the raw lists, a genre's playlists, a playlist's songs, and the top chart tab. */
@RunWith(RobolectricTestRunner.class)
public class GenresTabTest {
    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    /**
     * Depth-first search through nested fragment managers; a fragment's children are searched only
     * when it has a host.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
            Fragment child = fragment.getHost() == null ? null : find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Waits until a list screen of the type shows loaded rows, and returns them. */
    @SuppressWarnings("unchecked")
    private static List<Keyed> rows(HomeActivity home, Class<? extends ListFragment> type) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds, give
        // background loads time to post their results.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListFragment<?> list = (ListFragment<?>) find(home.getSupportFragmentManager(), type);
            if (list != null && list.getView() != null) {
                // Rows are read from the composite adapter's first sub-adapter; a null or empty
                // list means the screen is still loading, so the loop tries again.
                List<Keyed> items = ((ItemListAdapter) ((CompositeAdapter<?>) list.getRecyclerView().getAdapter()).getAdapter(0)).getItems();
                if (items != null && !items.isEmpty()) return items;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no rows in " + type.getSimpleName());
    }

    /** Scrolls the row into view and clicks its view of the given id. */
    private static void click(HomeActivity home, Class<? extends ListFragment> type, int position, int id) {
        RecyclerView list = ((ListFragment<?>) find(home.getSupportFragmentManager(), type)).getRecyclerView();
        // Scrolling and then idling lets the RecyclerView lay out the row, so that
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A row that is itself a RecyclerView holds cards, and its first child is the card that
        // gets clicked.
        if (row instanceof RecyclerView) row = ((RecyclerView) row).getChildAt(0);
        row.findViewById(id).performClick();
    }

    private static <T> int indexOf(List<Keyed> rows, Class<T> type) {
        for (int i = 0; i < rows.size(); i++) if (type.isInstance(rows.get(i))) return i;
        return -1;
    }

    /** The top chart guide shows only within two days of install (AppInfo caches the time, so set before every test). */
    @Before
    public void firstRun() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.alpha.stream").firstInstallTime = System.currentTimeMillis();
    }

    @Test
    public void aGenreOpensItsPlaylistsWhoseSongsPlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<Keyed> explore = rows(home, GenresFragment.class);
        List<String> genres = new ArrayList<>();
        // Only Genres rows are collected, in screen order, so the list pins both which six genres
        // are kept and their order.
        for (Keyed row : explore) if (row instanceof Genres) genres.add(((Genres) row).getTitle());
        assertEquals(Arrays.asList("Nova Lights", "The Granite Hours", "Mellow Static", "Lyric Avenue",
                "Blue Lantern Trio", "Sol y Mar"), genres);

        // The first card of the popular row is the pop genre; it lists the pop playlists.
        click(home, GenresFragment.class, indexOf(explore, PopularList.class), R.id.song_two_grid_first);
        List<Keyed> playlists = rows(home, PopularView.class);
        assertEquals("Pop Hits", ((IPlaylist) playlists.get(0)).getTitle());

        click(home, PopularView.class, 0, R.id.container);
        List<Keyed> songs = rows(home, PlayListItemView.class);
        assertEquals("Summer Rain", ((Song) songs.get(0)).getTitle());
        assertEquals("Golden Hour Love", ((Song) songs.get(1)).getTitle());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        click(home, PlayListItemView.class, 1, R.id.container);
        Intent play = null;
        // Polls up to 500 rounds of 10 ms for a started service; if none arrives, play stays null
        // and the next line fails.
        for (int i = 0; i < 500 && (play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("play_list", play.getAction());
        // The media id is built by MediaUris from the clicked song's id and its playlist's id.
        assertEquals(MediaUris.genresListUri("31iEl2hpChY", "PLlg8zV5yPU8d0FZfWe7ihGyiRUIQfHOJM"), play.getStringExtra("media_id"));
    }

    @Test
    public void topChartTabLeadsWithTheMostViewedSongThenRowsOfTwo() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<Keyed> chart = rows(home, TopChartFragment.class);
        assertTrue(chart.get(0) instanceof LargePictureSong);
        assertEquals("Summer Rain", ((Song) chart.get(0)).getTitle());
        assertTrue(chart.get(1) instanceof DivideLineItem);
        List<String> pairs = new ArrayList<>();
        // Rows 2 to 4 each hold two songs; flattened, they give six titles in chart order after
        // the lead song.
        for (int i = 2; i < 5; i++) for (Object song : ((ListItem<?>) chart.get(i)).getItems()) pairs.add(((Song) song).getTitle());
        assertEquals(Arrays.asList("Golden Hour Love", "Corazon de Verano", "Neon Sky", "Baila Conmigo",
                "City Lights Verse", "Thunder Road Home"), pairs);
        assertTrue(chart.get(5) instanceof DivideLineItem);
        // After the second divider, each row is a single song again.
        assertEquals("Rise Up Again", ((Song) chart.get(6)).getTitle());
        // The lead song's thumbnail is the one stored under top_chart_playlist_thumbnail.
        assertEquals(((Song) chart.get(0)).getThumbnail(), PreferenceHelper.getString("top_chart_playlist_thumbnail", ""));
        // On the first run a guide circles the lead song's info; its button plays that song, once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = home.findViewById(android.R.id.content);
        ShowcaseView guide = (ShowcaseView) content.getChildAt(content.getChildCount() - 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // Clicks every Button in the guide; services were drained just before, so the next started
        // service is the play request.
        for (int i = 0; i < guide.getChildCount(); i++) if (guide.getChildAt(i) instanceof Button) guide.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Summer Rain", ((SongParcelable) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getParcelableExtra("song")).getTitle());
        // The guide is hidden, and the flag reads false even with a default of true, so it was
        // stored and the guide won't show again.
        assertFalse(guide.isShowing() || PreferenceHelper.getBoolean("show_guide_video", true));
    }
}
