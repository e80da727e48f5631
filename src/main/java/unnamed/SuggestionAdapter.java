/*
 * Shows key strings bound by position. Each holder keeps the key it last bound, so a click reports
 * the string the row currently shows. The fill button calls onKeyFill, and the select area calls
 * onKeySelected.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.stream.R;

import java.util.List;

/**
 * Suggestion rows on the search-history row layout, without its remove button: a tap searches the
 * key, the fill button puts it into the query field.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.Holder> {
    private List<String> items;
    private final SuggestionListener listener;

    public SuggestionAdapter(List<String> items, SuggestionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * No notify call is made here, so rows show the new list only after the adapter is notified.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the row XML's root are not applied.
        return new Holder(View.inflate(parent.getContext(), R.layout.search_history_key_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Stored on the holder so that a recycled row reports the key it now displays.
        holder.key = items.get(position);
        holder.keyName.setText(holder.key);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView keyName;
        String key;

        Holder(View itemView) {
            super(itemView);
            keyName = (TextView) itemView.findViewById(R.id.key_name);
            // The remove button is hidden. Only the select area and the fill button get this
            // holder as their click listener.
            itemView.findViewById(R.id.key_remove).setVisibility(View.GONE);
            itemView.findViewById(R.id.key_key_select).setOnClickListener(this);
            itemView.findViewById(R.id.key_fill).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any click not from key_fill counts as a selection.
            if (v.getId() == R.id.key_fill) listener.onKeyFill(key);
            else listener.onKeySelected(key);
        }
    }

    public interface SuggestionListener {
        void onKeySelected(String key);

        void onKeyFill(String key);
    }
}
