/*
 * Checks the search rules without UI. The test class itself is the listener for
 * SuggestionPresenter and PagedSearchSource, so every callback it counts appends to shown, and the
 * tests wait on shown's size. The first test saves four keys through the repository and reads
 * history and prefix suggestions. The second pages through results and reloads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SearchKeyEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** Rules of search: the history of search keys and the paging of results through continuations. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest implements SearchPresenter.SearchPresenterListener, SearchController.SearchListener {
    /**
     * In arrival order: suggestion lists, history lists, result triples of result, isMore and
     * canLoadMore, and errors.
     */
    private final List<Object> shown = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicatesAndSuggestsByPrefix() throws Exception {
        // The application's repository, the same store the presenter reads.
        LocalStore store = ((AppDependencies) InjectorRegistry.get(RuntimeEnvironment.getApplication())).repository();
        for (String key : new String[]{"rain", "Summer", "night", "rain"}) {
            store.saveSearchKey(new SearchKeyEntity(key, 0));
            // Saves are spaced 5 ms apart.
            Thread.sleep(5);
        }
        SuggestionPresenter<SearchRulesTest> presenter = new SuggestionPresenter<>(this, RuntimeEnvironment.getApplication());
        presenter.loadHistory();
        YoutubeLinkTest.until(() -> shown.size() == 1);
        List<String> names = new ArrayList<>();
        for (SearchKeyEntity key : (List<SearchKeyEntity>) shown.get(0)) names.add(key.getKeyName());
        // "rain" saved again moves to the front and is listed once; the rest is newest first.
        assertEquals("[rain, night, Summer]", names.toString());
        presenter.loadSuggestions("su");
        YoutubeLinkTest.until(() -> shown.size() == 2);
        // The prefix "su" matches "Summer" despite the case difference.
        assertEquals("[Summer]", shown.get(1).toString());
    }

    @Test
    public void resultsPageThroughContinuationsUntilTheLastAndAReloadStartsOver() throws Exception {
        // Pages come from the data source's searchAlbums for the current query.
        PagedSearchSource source = new PagedSearchSource(this) {
            @Override
            protected Observable<PagedResult<Keyed>> loadPage(String search, int scope) {
                return dataSource.searchAlbums(query, search, scope);
            }
        };
        source.search("pop rock electronic");
        List<String> firsts = new ArrayList<>();
        for (int page = 0; page < 4; page++) {
            // Pages 0 to 2 load in turn, and page 3 passes true to start over. Expected flags:
            // page 0 gives false and true, page 1 true and true, page 2 true and false (the last
            // page), and the reload false and true.
            source.loadPage(page == 3, 0);
            final int n = page + 1;
            YoutubeLinkTest.until(() -> shown.size() == n);
            Object[] result = (Object[]) shown.get(page);
            assertEquals(page == 1 || page == 2, result[1]);
            assertEquals(page != 2, result[2]);
            firsts.add(((Song) ((List<Keyed>) result[0]).get(0)).getYoutubeId());
        }
        // Three distinct pages, and the reload returns page 0 again.
        assertEquals(3, new java.util.HashSet<>(firsts).size());
        assertEquals(firsts.get(0), firsts.get(3));
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        shown.add(suggestions);
    }

    @Override
    public void showHistory(List<SearchKeyEntity> history) {
        shown.add(history);
    }

    @Override
    public void onHistoryCleared() {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onSearchResult(List<Keyed> result, boolean isMore, boolean canLoadMore) {
        shown.add(new Object[]{result, isMore, canLoadMore});
    }

    @Override
    public void onSearchError(Throwable e, boolean isMore) {
        shown.add(e);
    }

    @Override
    public Context getContext() {
        // The application serves as the context for both presenters.
        return RuntimeEnvironment.getApplication();
    }
}
