/*
 * Adapter that lays its child adapters end to end. A position is found by walking the children and
 * subtracting each one's item count, and an observer on every child forwards that child's change
 * notices, shifted by the summed counts of the children before it. View types are recorded as
 * getItemViewType hands them out, so that onCreateViewHolder can find the child that owns a type.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Shows the rows of its child adapters one after another. View types must differ between the
 * children; each child's changes are passed on at the child's offset.
 */
public class CompositeBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final RecyclerView.Adapter[] adapters;
    /**
     * Filled lazily: RecyclerView asks for a position's view type before it creates a holder for
     * it, so the owner is known by then. If two children share a type, only the child asked last
     * is recorded as its owner.
     */
    private final SparseArray<RecyclerView.Adapter> typeOwners = new SparseArray<>();

    public CompositeBaseAdapter(RecyclerView.Adapter... adapters) {
        this.adapters = adapters;
        for (final RecyclerView.Adapter adapter : adapters) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // With children of 3 and 5 items, a change at start 1 of the second child
                    // becomes a change at position 3 + 1 = 4.
                    notifyItemRangeChanged(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(offsetOf(adapter) + from, offsetOf(adapter) + to);
                }
            });
        }
    }

    public RecyclerView.Adapter getAdapter(int index) {
        return adapters[index];
    }

    private int offsetOf(RecyclerView.Adapter adapter) {
        int offset = 0;
        for (RecyclerView.Adapter a : adapters) {
            if (a == adapter) break;
            // Counts only the children before the given one, so the first child's offset is 0.
            offset += a.getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter a : adapters) count += a.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (RecyclerView.Adapter a : adapters) {
            if (position < a.getItemCount()) {
                int type = a.getItemViewType(position);
                typeOwners.put(type, a);
                return type;
            }
            position -= a.getItemCount();
        }
        // Reached when the position lies past every child; the value in the message is what
        // remains after all the subtractions.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) typeOwners.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        for (RecyclerView.Adapter a : adapters) {
            if (position < a.getItemCount()) {
                a.onBindViewHolder(holder, position);
                return;
            }
            position -= a.getItemCount();
        }
    }
}
