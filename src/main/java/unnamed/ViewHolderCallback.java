/*
 * Callbacks for when a view holder is selected and when the selection is cleared.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderCallback {

    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onSelectionCleared();
}
