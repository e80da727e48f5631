/*
 * Checks, against a local dev server, how the explore presenter turns the server's raw genre lists
 * into typed rows, and how the composite adapter pages rows with a loading or error footer.
 * explore sets the default locale before it builds a presenter, because the country picks the
 * local top-track list, and it blocks for the first page; count tallies rows by view key. The
 * second test drives the adapter only through its onLoading, onLoaded and onError calls, and it
 * watches insertions through a data observer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.GenresDataSource;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.genres.stream.playlist.NewList;
import com.alpha.stream.data.genres.stream.playlist.PopularList;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartPlaylist;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The rules of the genres lists: their sections and the paging of list screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest {
    @BeforeClass
    public static void server() throws Exception {
        // The server is started once, before any test, so the data source's requests have
        // something to answer them.
        devserver.DevServer.start();
    }

    private static List<? extends Keyed> explore(String country) {
        // This must happen before the presenter fetches, because the country picks the local list;
        // it changes JVM-wide state, which stays set after the call.
        Locale.setDefault(new Locale("en", country));
        ExplorePresenter presenter = new ExplorePresenter();
        presenter.dataManager = new GenresDataSource(RuntimeEnvironment.getApplication());
        // Page 0 with no cursor is the first page; toBlocking().single() waits for the one
        // emission and fails if the stream emits none or several.
        return presenter.fetchPage(null, 0).toBlocking().single().getItems();
    }

    private static int count(List<? extends Keyed> items, int key) {
        int n = 0;
        // Compares view keys, so rows of one kind are counted whatever their class.
        for (Keyed item : items) if (item.getKey() == key) n++;
        return n;
    }

    @Test
    public void exploreSectionsCapAndTagTheRawLists() {
        List<? extends Keyed> items = explore("US");
        // The US top tracks become the local half of the first row: its thumbnail and its id.
        TopChartAndLocalPlaylist first = (TopChartAndLocalPlaylist) items.get(0);
        assertEquals("https://i.ytimg.com/vi/PtYgjmUhBel/mqdefault.jpg", first.getLocalTrackPlaylist().getUrl());
        assertEquals("PLlg8zV5yPU8d0FZfWe7ihGyiRUIQfHOJM", first.getLocalTrackPlaylist().getPlaylistId());
        assertEquals(DivideLineItem.LIST_DIVIDE_LINE_ITEM, items.get(1).getKey());
        assertEquals(2, ((NewList) items.get(2)).count());
        assertEquals("Top Tracks", ((TitleMoreItem) items.get(4)).getTitle());
        GenresList<IPlaylist> tracks = (GenresList<IPlaylist>) items.get(5);
        assertEquals(6, tracks.count());
        // None of the kept track lists is the device's own country, since that list was moved into
        // the first row.
        for (IPlaylist track : tracks.getItems()) assertNotEquals("US", ((TopTrackPlaylist) track).getCountry());
        assertEquals(6, ((PopularList) items.get(8)).count());
        // 8 artists stay under the cap of 9 and get no "more"; 8 genres are cut to 6 and get one.
        assertEquals("Artists", ((TitleMoreItem) items.get(10)).getTitle());
        assertNull(((TitleMoreItem) items.get(10)).getExtras());
        assertEquals(6, count(items, Genres.LIST_GENRES_ITEM));
        assertEquals("genres", ((TitleMoreItem) items.get(20)).getExtras().getString("PLAY_LIST_ID"));
        // 7 charts and 7 picks are cut to 6, and only those kept are tagged with their section.
        List<String> types = new ArrayList<>();
        // Only playlists whose type is set are gathered, so those cut past the cap are left out;
        // two sections of 6 give 12 tags, the first from charts and the last from picks.
        for (Keyed item : items) if (item instanceof YoutubePlaylist && ((YoutubePlaylist) item).getType() != null) types.add(((YoutubePlaylist) item).getType());
        assertEquals(12, types.size());
        assertEquals(Arrays.asList("charts", "picks"), Arrays.asList(types.get(0), types.get(11)));
        // The total of 48 pins the whole layout, so an added or dropped divider or header fails
        // here.
        assertEquals(48, items.size());

        // With no list for the device's country the first row is the top chart tile alone.
        items = explore("ZZ");
        assertEquals(TopChartPlaylist.LIST_TOP_CHART_ITEM, items.get(0).getKey());
        // Even without the local list, index 5 is still the track row with 6 items, so the rows
        // below the first one keep their places.
        assertEquals(6, ((GenresList<?>) items.get(5)).count());
    }

    @Test
    public void pagesAppendAfterTheFirstAndTheFooterFollowsTheLoad() {
        CompositeAdapter<Keyed> adapter = new CompositeAdapter<>();
        final List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        List<Keyed> page = new ArrayList<Keyed>(Arrays.asList(new DivideLineItem(), new DivideLineItem(), new DivideLineItem()));
        // On an empty adapter, the loading row is the only row, and its view type is
        // item_view_type.
        adapter.onLoading(true);
        assertEquals(R.id.item_view_type, adapter.getItemViewType(0));
        // The 3 rows plus one footer row give 4 when the last flag is true.
        adapter.onLoaded(page, true, true);
        assertEquals(4, adapter.getItemCount());
        adapter.onLoaded(page.subList(0, 2), false, false);
        // The 2 rows are appended after the first 3, and with the last flag false no footer
        // remains: 3 + 2 = 5.
        assertEquals(5, adapter.getItemCount());
        // The last insertion starts at position 3, right after the rows that were already shown.
        assertEquals(3, (int) inserted.get(inserted.size() - 1));
        adapter.onError(new Exception(), false);
        // After the error, a load-more row sits at position 5, after the 5 rows.
        assertEquals(R.id.item_view_load_more, adapter.getItemViewType(5));
        adapter.onLoaded(page.subList(0, 1), true, false);
        // With the first flag true, the single row replaces everything, so the count falls from 5
        // to 1 with no footer.
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getItemViewType(0) == DivideLineItem.LIST_DIVIDE_LINE_ITEM);
    }
}
