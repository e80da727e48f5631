/*
 * Extends the common song row with a reorder handle that starts a drag and a highlight state for
 * the row background. It also has a callback for when the drag selection ends. The drag callback
 * comes from setDragListener and is used both by the touch handler set in bind and by onItemClear.
 * setHighlighted switches the row between a solid highlight colour and the normal list selector,
 * then lets the skin manager restyle it.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.common.CommonSongViewHolder;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.SkinManager;
import unnamed.ViewHolderCallback;

public class PlaylistSongViewHolder extends CommonSongViewHolder {
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.reorder)
    ImageView reorder;
    private View itemView;
    /**
     * Told when the reorder handle is pressed and when the selection clears. It stays null until
     * setDragListener is called, which the touch handler checks for.
     */
    private ViewHolderCallback dragListener;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.get_recommend)
    TextView getRecommend;

    public PlaylistSongViewHolder(View view) {
        super(view);
        itemView = view;
    }

    @Override
    public void bind(Song item) {
        super.bind(item);
        // The touch listener is set again on every bind and replaces the previous one.
        reorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && dragListener != null) {
                    dragListener.onItemSelected(PlaylistSongViewHolder.this);
                }
                // Returning false leaves the touch unconsumed, so the drag starts on ACTION_DOWN
                // without blocking the view's normal touch handling.
                return false;
            }
        });
        if ("Plus".equals("web")) {
            {
                if (getAdapterPosition() == 0) {
                    getRecommend.setVisibility(View.GONE);
                } else {
                    getRecommend.setVisibility(View.VISIBLE);
                    getRecommend.getPaint().setFlags(getRecommend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    getRecommend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsEvent event = new AnalyticsEvent("ClickGetRecommend");
                            Analytics.getInstance().track(event);
                            Intent intent = new Intent("action_get_recommend");
                            intent.putExtra("song_index", getAdapterPosition());
                            launchIntent(intent, itemView, item);
                        }
                    });
                }
            }
        }
    }

    /**
     * Only shows the reorder handle; nothing in this class hides it again.
     */
    public void isFavoriteVisible() {
        reorder.setVisibility(View.VISIBLE);
    }

    public void setDragListener(ViewHolderCallback dragListener) {
        this.dragListener = dragListener;
    }

    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.clrBackground));
        } else {
            // Before Lollipop the selector is loaded through ContextCompat. From Lollipop on it
            // comes from the app theme's getDrawable, which resolves theme attributes in the
            // drawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = ContextCompat.getDrawable(App.getAppContext().getApplicationContext(), R.drawable.list_background_selector);
                itemView.setBackground(drawable);
            } else {
                Drawable drawable = App.getAppContext().getTheme().getDrawable(R.drawable.list_background_selector);
                itemView.setBackground(drawable);
            }
            // After the selector is restored, the view is tagged and passed to SkinManager so the
            // current skin is applied to the row again.
            itemView.setTag(R.id.TAG_GENRES_VIEW_CLASS, "");
            SkinManager.getInstance().apply(itemView);
        }
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        // setDragListener must have been called before onItemClear, since dragListener is used without a
        // null check.
        dragListener.onSelectionCleared();
    }

}
