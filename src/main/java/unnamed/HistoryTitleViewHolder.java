/*
 * View holder for a history list section title: the TextView is found once and each bind writes
 * the item's name into it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.data.item.HistoryListTitle;

public class HistoryTitleViewHolder extends BaseViewHolder<HistoryListTitle> {

    private TextView titleView;

    public HistoryTitleViewHolder(View view) {
        super(view);
        // Looked up once here, so rebinding a recycled row costs no view search.
        titleView = view.findViewById(R.id.history_list_title);
    }

    @Override
    public void bind(HistoryListTitle data) {
        super.bind(data);
        titleView.setText(data.getName());
    }
}
