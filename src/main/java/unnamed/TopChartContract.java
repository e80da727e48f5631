/*
 * Pairs a list view that also exposes its Context with a presenter that is both a list presenter
 * and a search presenter.
 */
package unnamed;

import android.content.Context;

public interface TopChartContract {
    interface View2 extends ListContract.View2<Presenter, DisplayItem> {
        Context getContext();
    }

    interface Presenter extends ListContract.Presenter, SearchContract.SearchPresenter {
    }

}
