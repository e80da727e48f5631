package unnamed;

/**
 * Lists the contract of multi-typed list, including {@link ListContract.Presenter} and {@link ListContract.View2}.
 */
public interface ListContract {

    /**
     * {@link Presenter} handles business logic.
     */
    interface Presenter extends IntentViewHandler, Lifecycle {

        /**
         * Loads a page (<i>index</i>) of list.
         *
         * @param reload {@code true} to reload from the first page
         */
        void loadPage(boolean reload, int index);

        void onDestroy();

    }

    /**
     * {@link View2} is the interface of UI layer.
     */
    interface View2<P extends Presenter, T extends Keyed> extends BaseView<P>, ListLoadCallback<T> {

    }

}
