/*
 * Empty interface adding nothing to SearchContract.SearchPresenter; PlaylistTracksPresenter
 * implements it.
 */
package unnamed;

public interface PlaylistTracksView extends SearchContract.SearchPresenter{
}
