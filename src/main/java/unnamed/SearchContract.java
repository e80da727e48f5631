package unnamed;

/**
 * Lists the search related contract of multi-typ list.
 */
public interface SearchContract {

    /**
     * {@link SearchPresenter} extends the functionality of {@link ListContract.Presenter} with search supported.
     */
    interface SearchPresenter extends ListContract.Presenter {

        /**
         * Adds keyword search on top of paged loadPage.
         */
        void search(String keyword);

    }

    /**
     * {@link SearchView2} is the UI contract with search supported, as a {@link ListContract.View2}.
     */
    interface SearchView2<P extends ListContract.Presenter, T extends Keyed> extends ListContract.View2<P, T> {

    }

}
