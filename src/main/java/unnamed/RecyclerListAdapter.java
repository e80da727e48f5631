/*
 * Keeps a list of items and an optional click listener for RecyclerView adapters, and leaves
 * holder creation and binding to subclasses.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 基于列表数据的 RecyclerView.Adapter 基类
 */
public abstract class RecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // Fields.
    protected List<T> items;
    private OnItemClickListener itemClickListener;

    public RecyclerListAdapter(List<T> items) {
        // The list is kept by reference, so changes made to it elsewhere show up in getItemCount
        // and in binding.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    protected OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setItems(List<T> items) {
        // Replaces the reference and redraws every row through notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * When the user clicks an item, the callback is invoked.
     *
     * @see #setOnItemClickListener(OnItemClickListener)
     * @see #getOnItemClickListener()
     */
    public interface OnItemClickListener {

        void onItemClick(View sourceView, Object arg1, PopupItem arg2);

    }

}
