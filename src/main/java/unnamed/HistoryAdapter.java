/*
 * Binds a list of strings into HistoryViewHolder rows inflated from item_history_key, and every
 * holder it creates gets the same handler. setItems replaces the whole list and redraws all rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.ui.home.search.history.HistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One button per search key; a button sends its key through intentHandler.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    private final Context context;
    private final IntentViewHandler intentHandler;
    private List<String> items = new ArrayList<>();

    public HistoryAdapter(Context context, IntentViewHandler intentHandler) {
        this.context = context;
        this.intentHandler = intentHandler;
    }

    /**
     * Null becomes an empty list, so getItemCount never sees null. A non-null list is kept by
     * reference, so changing it later without calling setItems leaves the rows out of date.
     */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the grid's layout
        // params without attaching it twice.
        HistoryViewHolder holder = new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_key, parent, false));
        holder.setIntentHandler(intentHandler);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.bindQuery(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
