/*
 * View holder for divide-line items whose bind adds nothing beyond the base class bind.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.item.DivideLineItem;

public class DivideLineViewHolder extends BaseViewHolder<DivideLineItem> {

    public DivideLineViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(DivideLineItem data) {
        super.bind(data);
    }
}
