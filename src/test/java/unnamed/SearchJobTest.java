/*
 * Drives HomeActivity's search screen through one long test, in order. An empty query shows the
 * "hot" tab, typed queries fill SearchResultTabFragment's list, and a three-word query pages up to
 * 30 results on scrolling. A tapped result starts the playback service with a search_video media
 * id, and back shows HotSearchFragment's history and trending lists, which count the queries typed
 * earlier. shown() and child() find fragments after idling, titles() reads the results adapter,
 * and waits use YoutubeLinkTest's until and startedService.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.search.AutoSearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** Search: queries typed on the search screen, their results a page at a time, the history, a result played. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    private Fragment shown() {
        // Idles first so pending fragment transactions have committed.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns the first added child fragment of the type; when there is none, an AssertionError
     * naming the type fails the test.
     */
    private static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        throw new AssertionError(type);
    }

    /** The titles of the results listed so far, once the first page is in. */
    private List<String> titles(RecyclerView list) throws Exception {
        // The results are the first part of the list's CompositeAdapter. Only song and playlist
        // items contribute titles, and items of any other key are skipped.
        ItemAdapter<Keyed> items = (ItemAdapter<Keyed>) ((CompositeAdapter<Keyed>) list.getAdapter()).getAdapter(0);
        YoutubeLinkTest.until(() -> items.getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getItemCount(); i++) {
            Keyed item = items.getItem(i);
            if (item.getKey() == Song.LIST_ITEM_SONG) titles.add(((Song) item).getTitle());
            if (item.getKey() == IPlaylist.LIST_ITEM_PLAYLIST) titles.add(((IPlaylist) item).getTitle());
        }
        return titles;
    }

    @Test
    public void queriesShowTheirResultsPageOnPlayAndAreKeptInAHistoryThatClears() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home.getApplication()).getNextStartedService() != null) ;
        // Start intents queued by the launch were drained above, so startedService later sees only
        // the one from the tapped result.
        home.handleIntent(new Intent("goto_search"), null, null);
        AutoSearchFragment search = (AutoSearchFragment) shown();
        ViewPager pager = (ViewPager) search.getView().findViewById(R.id.pager);
        // Submitting an empty query shows the pager, whose first page is titled "hot".
        search.searchView.setQuery("", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hot", pager.getAdapter().getPageTitle(0));

        search.searchView.setQuery("summer", true);
        RecyclerView list = child(search, SearchResultTabFragment.class).getRecyclerView();
        assertEquals("Summer Rain", titles(list).get(0));

        search.searchView.setQuery("pop rock electronic", true);
        list = child(search, SearchResultTabFragment.class).getRecyclerView();
        List<String> page = titles(list);
        // Up to ten scrolls far past the end, each followed by 200 ms, until three pages' worth,
        // 30 titles, are listed.
        for (int i = 0; i < 10 && titles(list).size() < 30; i++) {
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        assertEquals(30, titles(list).size());
        // The first page is still at the front, so later pages were appended, not swapped in.
        assertEquals(page, titles(list).subList(0, page.size()));

        // Overlay permission is granted before the result is tapped.
        ShadowSettings.setCanDrawOverlays(true);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the row's container view is clicked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Intent play = YoutubeLinkTest.startedService(500);
        assertEquals("play_song", play.getAction());
        // The media id is a URI with scheme search_video and the typed query as search_query.
        android.net.Uri media = android.net.Uri.parse(play.getStringExtra("media_id"));
        assertEquals("search_video", media.getScheme());
        assertEquals("pop rock electronic", media.getQueryParameter("search_query"));

        search.handleBack();
        View hot = child(search, HotSearchFragment.class).getView();
        RecyclerView keys = (RecyclerView) hot.findViewById(R.id.history_list);
        RecyclerView rows = (RecyclerView) hot.findViewById(R.id.search_history);
        // Two keys are kept for three searches: the two non-empty queries. rows holds one more
        // item than keys, and its third item, clicked below, empties both lists.
        YoutubeLinkTest.until(() -> keys.getAdapter().getItemCount() == 2 && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        for (View view : new View[]{keys, rows}) {
            // Laid out so getChildAt returns bound children.
            view.measure(0, 0);
            view.layout(0, 0, 1000, 1000);
        }
        // Newest first.
        assertEquals("pop rock electronic", ((Button) keys.getChildAt(0)).getText().toString());
        assertEquals("summer", ((Button) keys.getChildAt(1)).getText().toString());
        // key_fill copies that row's key into the search view.
        rows.getChildAt(1).findViewById(R.id.key_fill).performClick();
        assertEquals("summer", search.searchView.getQuery().toString());
        rows.getChildAt(2).performClick();
        YoutubeLinkTest.until(() -> rows.getAdapter().getItemCount() == 0 && keys.getAdapter().getItemCount() == 0);

        // the trending searches: a tapped word is searched as a typed query is
        RecyclerView words = (RecyclerView) hot.findViewById(R.id.trending_view).findViewById(R.id.history_list);
        // Ten trending words are expected.
        YoutubeLinkTest.until(() -> words.getAdapter().getItemCount() == 10);
        words.measure(0, 0);
        words.layout(0, 0, 1000, 1000);
        String word = ((Button) words.getChildAt(0)).getText().toString();
        words.getChildAt(0).performClick();
        // A tapped word is searched: its first result's title equals the word, and the word
        // becomes the newest saved key.
        assertEquals(word, titles(child(search, SearchResultTabFragment.class).getRecyclerView()).get(0));
        assertEquals(word, ((AppDependencies) InjectorRegistry.get(home)).repository().loadSearchKeys(1, 20).get(0).getKeyName());

        // ACTION_SEARCH opens a screen for "jazz". Clicking its toolbar brings up a search view,
        // and "rain" typed there is searched and saved like any query.
        home.handleIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "jazz"), null, null);
        shown().getView().findViewById(R.id.toolbar).performClick();
        ((SearchView) shown().getView().findViewById(R.id.search_view)).setQuery("rain", true);
        assertEquals("Summer Rain", titles(child(shown(), SearchResultTabFragment.class).getRecyclerView()).get(0));
        assertEquals("rain", ((AppDependencies) InjectorRegistry.get(home)).repository().loadSearchKeys(1, 20).get(0).getKeyName());
    }
}
