/*
 * Pairs a history view that shows LocalSong items with a search-style presenter, and adds no
 * methods of its own.
 */
package unnamed;

import com.alpha.stream.data.item.LocalSong;

public interface HistoryContract {
    interface View2 extends SearchContract.SearchView2<HistoryContract.Presenter, LocalSong> {
    }

    interface Presenter extends SearchContract.SearchPresenter {
    }
}
