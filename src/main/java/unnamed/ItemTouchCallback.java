/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchAdapter, with drags starting on a long
 * press. onMove forwards position swaps to the adapter unless either row is the fake song row.
 * onSelectedChanged lets a SwipeableHolder react when it is picked up, and clearView notifies both
 * that row and the adapter when it is released. isItemViewSwipeEnabled turns swiping off, though
 * list layouts still declare swipe directions.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.alpha.stream.data.item.FakeSongForNextPlayer;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter listener;

    public ItemTouchCallback(ItemTouchAdapter listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The values are ItemTouchHelper direction bits: 15 is UP|DOWN|LEFT|RIGHT for grids, 3 is
        // UP|DOWN for lists and 48 is START|END.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 拖拽flag
            int dragFlags = 15;
            return makeMovementFlags(dragFlags, 0);
        } else {
            // 拖拽flag
            int dragFlags = 3;
            // 滑动flag
            int swipeFlags = 48;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses the move, so the fake song row is neither dragged nor displaced;
        // otherwise adapter positions are passed on, and true tells the helper the move took
        // effect.
        if (viewHolder.getItemViewType() != FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG
                && target.getItemViewType() != FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
            Log.d("onMove", "onMove: "+viewHolder.getAdapterPosition() + target.getAdapterPosition());
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The helper passes a null holder when a drag ends; instanceof is false for null, so that
        // case goes straight to super.
        if (viewHolder instanceof SwipeableHolder) {
            SwipeableHolder myViewHolder = (SwipeableHolder) viewHolder;
            myViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only SwipeableHolder rows reach the adapter's onItemClear; other rows finish a drag
        // without the adapter being told.
        if (viewHolder instanceof SwipeableHolder) {
            SwipeableHolder myViewHolder = (SwipeableHolder) viewHolder;
            myViewHolder.onItemClear();
            listener.onItemClear();
        }
    }
}
