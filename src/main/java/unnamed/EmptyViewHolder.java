/*
 * Raw-typed view holder that only wraps its view and binds nothing itself.
 */
package unnamed;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }
}
