/*
 * Extends ItemAdapter with drag reordering and swipe removal for a song queue. bindHolder exposes
 * a drag handle that reports presses to the drag listener. onItemMove swaps rows of the same view
 * type and reports each swap to the queue callback, and onItemClear sends it the whole list.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;

import java.util.Collections;

/**
 * 可以拖拽排序的 Adapter
 */
public class SwipeableAdapter extends ItemAdapter implements ItemTouchAdapter {

    private final RecyclerView recyclerView;
    private final ViewHolderCallback dragListener;
    private final SongListCallback queueManager;

    public SwipeableAdapter(ViewHolderCallback dragListener, SongListCallback queueManager, RecyclerView recyclerView) {
        super();
        this.dragListener = dragListener;
        this.queueManager = queueManager;
        this.recyclerView = recyclerView;
    }

    /**
     * 绑定 Holder，给拖拽按钮设置一个 TouchListener，按下时通知 dragListener
     */
    @Override
    public void bindHolder(final BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        if (holder instanceof SwipeableHolder) {

            /* Notify the drag listener when the drag handle is touched. */

            View queueIcon = holder.itemView.findViewById(R.id.song_queue);
            // The handle is made visible only on swipeable holders; other rows keep the layout's
            // default.
            queueIcon.setVisibility(View.VISIBLE);

            queueIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        dragListener.onItemSelected(holder);
                    }
                    // Returning false leaves the touch unconsumed, so the view still receives the
                    // rest of the event.
                    return false;
                }

            });
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Refusing moves across view types keeps songs from being swapped with other kinds of row.
        if (getItemViewType(fromPosition) != getItemViewType(toPosition))
            return false;
        // 手动更新列表
        Collections.swap(getItems(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition); // 更新两条
        queueManager.onSongMoved(fromPosition, toPosition);
        // After the swap, fromPosition holds the song that was at toPosition, so the two ids
        // passed are those of the swapped songs in their new slots.
        queueManager.onPlaylistRenamed(((Song) getItems().get(fromPosition)).getYoutubeId(), ((Song) getItems().get(toPosition)).getYoutubeId());
        return true;
    }

    /**
     * 移除一个。
     */
    @Override
    public void onItemDismiss(final int position) {
        // The removed item and its position are kept so UNDO can put it back at the same index.
        final Object item = getItems().get(position);
        getItems().remove(position);
        Snackbar.make(recyclerView, "Ignore this removal", Snackbar.LENGTH_LONG)
                .setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        getItems().add(position, item);
                        notifyItemInserted(position);
                    }
                }).show();
        notifyItemRemoved(position);
    }

    @Override
    public void onItemClear() {
        // The full list is reported starting at index 0.
        if(queueManager != null) {
            queueManager.onSongsLoaded(getItems(), 0);
        }
    }

}
