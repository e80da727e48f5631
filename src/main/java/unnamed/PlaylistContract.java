/*
 * Contract between a playlist list view and a presenter that adds song scrolling, playlist id
 * lookup and paging to the list presenter.
 */
package unnamed;

interface PlaylistContract {

    interface Presenter extends ListContract.Presenter {
        void scrollToSong(String songId, int source);

        String getPlaylistId();

        void loadMore();
        void scrollToPosition(int position);
    }

    interface View2<T extends Keyed> extends ListContract.View2<Presenter, T> {
    }
}
