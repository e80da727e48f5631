/*
 * Groups View2 and Presenter, two empty interfaces that only extend ListContract types.
 */
package unnamed;

public interface GenrePlaylistsContract {

    interface View2 extends ListContract.Presenter{

    }

    interface Presenter extends ListContract.View2<View2, Keyed> {

    }
}
