package unnamed;

import java.util.List;

/**
 * Adapter which displays a list of objects of type T,
 * followed by a footer adapter that shows the loading state.
 *
 * @param <T> the item type
 * @see ItemAdapter
 */
public class CompositeAdapter<T extends Keyed> extends CompositeBaseAdapter<BaseHolder<T>> implements ListLoadCallback<T> {

    private final ItemAdapter<T> itemAdapter;
    private final LoadMoreAdapter footerAdapter;

    public CompositeAdapter() {
        // Uses a plain ItemAdapter. Pass one in to supply different holders.
        this(new ItemAdapter<T>());
    }

    public CompositeAdapter(ItemAdapter<T> itemAdapter) {
        super(itemAdapter, new LoadMoreAdapter<>());
        this.itemAdapter = itemAdapter;

        // Index 1 is the footer because it is the second adapter passed to super.
        footerAdapter = (LoadMoreAdapter) getAdapter(1);
    }

    public void setIntentHandler(IntentViewHandler intentHandler) {
        itemAdapter.setIntentHandler(intentHandler);
        footerAdapter.setFooterCallback(intentHandler);
    }

    @Override
    public void onLoading(boolean reload) {
        footerAdapter.onLoading(reload);
    }

    @Override
    public void onLoaded(List<T> result, boolean reload, boolean hasMore) {
        // reload replaces the items. Otherwise results are appended after the current ones.
        if (reload) {
            itemAdapter.setItems(result);
        } else {
            itemAdapter.appendItems(result);
        }

        // The footer is updated after the items change.
        footerAdapter.onLoaded(result, reload, hasMore);
    }

    @Override
    public void onError(Throwable error, boolean reload) {
        footerAdapter.onError(error, reload);
    }

}
