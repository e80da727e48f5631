/*
 * Title row whose more button is shown only when the item's extras carry CLICK_MORE set to true.
 * Each bind sets the title and resets the button's visibility, enabled state and click listener,
 * so a recycled row drops the previous item's state. A click sends an action_title_more_clicked
 * intent with the bound item.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.R;

public class TitleMoreSimpleViewHolder extends BaseViewHolder<TitleMoreItem> {

    private TitleMoreItem item;
    private TextView titleView;
    private View moreButton;

    public TitleMoreSimpleViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        moreButton = view.findViewById(R.id.more);
    }

    @Override
    public void bind(TitleMoreItem data) {
        super.bind(data);
        // Kept in a field so the click listener sends whichever item is bound when the click
        // happens.
        this.item = data;
        titleView.setText(data.getTitle());
        Bundle bundle = item.getExtras();
        // Missing extras, a missing key and a false value all end in the same hidden, disabled,
        // listener-free state.
        if (bundle != null && bundle.containsKey("CLICK_MORE")) {
            boolean isClick = bundle.getBoolean("CLICK_MORE", false);
            if (isClick) {
                moreButton.setEnabled(true);
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("action_title_more_clicked");
                        handleIntent(intent, v, item);
                    }
                });
            } else {
                moreButton.setVisibility(View.GONE);
                moreButton.setEnabled(false);
                moreButton.setOnClickListener(null);
            }
        } else {
            moreButton.setVisibility(View.GONE);
            moreButton.setEnabled(false);
            moreButton.setOnClickListener(null);
        }
    }
}
