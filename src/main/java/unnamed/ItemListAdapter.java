/*
 * RecyclerView adapter base that owns a private copy of its item list and sends change
 * notifications as items are replaced or appended.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<VH extends RecyclerView.ViewHolder, T extends Keyed>
        extends RecyclerView.Adapter<VH> {
    private List<T> items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must call a notify
     * method before the view next reads it.
     */
    public void setItemsSilently(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void appendItems(List<T> additionalItems) {
        if (items == null) {
            items = new ArrayList<>(additionalItems);
            notifyDataSetChanged();
        } else {
            int itemsToAdd = (additionalItems == null ? 0 : additionalItems.size());
            if (itemsToAdd > 0) {
                int oldCount = getItemCount();
                items.addAll(additionalItems);
                // Example: with 10 items and 3 appended, this reports 3 items inserted starting at
                // position 10.
                notifyItemRangeInserted(oldCount, itemsToAdd);
            }
        }
    }

    public List<T> getItems() {
        return items;
    }
}
