/*
 * Pages a playlist's tracks: search records the playlist id, and fetchPage requests albums for it
 * with the scope fixed at 1.
 */
package unnamed;

import rx.Observable;

public class PlaylistTracksPresenter extends PagedListPresenter<ListContract.View2, Keyed> implements PlaylistTracksView {
    DataSource dataManager;
    private String playlistId;

    @Override
    protected Observable<? extends PagedResult<Keyed>> fetchPage(String nextPage, int scope) {
        return dataManager.getAlbums(playlistId, nextPage, 1);
    }

    @Override
    public void search(String playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Builds with no context or view and does no injection, so dataManager must be set by its
     * injector.
     */
    protected PlaylistTracksPresenter() {
        super(null, null, null);
    }
}
