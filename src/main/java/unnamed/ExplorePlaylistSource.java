/*
 * Loads one page of explore results as Keyed items, choosing playlist search or song search from a
 * mode flag set by setMode. Playlist pages are rebuilt with the same items, query and next-page
 * token, while song pages pass through with a raw cast.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;

import rx.Observable;
import rx.functions.Func1;

public class ExplorePlaylistSource extends PagedSearchSource {
    public static int MODE_PLAYLISTS = 0;
    public static int MODE_TRACKS = 1;

    /**
     * Any value other than MODE_PLAYLISTS, not only MODE_TRACKS, sends loadPage to song search.
     */
    private int mode = MODE_PLAYLISTS;

    public ExplorePlaylistSource(SearchController.SearchListener listener) {
        super(listener);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected Observable<PagedResult<Keyed>> loadPage(String search, int scope) {
        return mode == MODE_PLAYLISTS ? dataSource.searchPlaylists(query, search, scope).map(new Func1<PagedResult<IPlaylist>, PagedResult<Keyed>>() {
            @Override
            public PagedResult<Keyed> call(PagedResult<IPlaylist> response) {
                return new PagedResult<>(response.getItems(), response.getQuery(), response.getNextPage());
            }
        }) : (Observable) dataSource.searchSongs(query, search, scope);
    }
}
