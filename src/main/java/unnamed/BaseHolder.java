package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base view holder that can be bound to an item.
 *
 * @param <T> the data type this BaseHolder holds
 * @see ItemAdapter
 */
public abstract class BaseHolder<T extends Keyed> extends RecyclerView.ViewHolder {

    /**
     * bind does nothing by default, so a holder without an override shows its layout unchanged.
     */
    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 子类重写
     */
    public void bind(T item) {
    }

}
