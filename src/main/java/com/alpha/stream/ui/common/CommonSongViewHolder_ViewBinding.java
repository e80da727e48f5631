/*
 * Connects CommonSongViewHolder's fields to views found by id and routes clicks on the favorite,
 * more and container views to onContainerClicked. The three clickable views are kept so that
 * unbind can remove their listeners after nulling every field. A second unbind throws because
 * target is already cleared.
 */
package com.alpha.stream.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class CommonSongViewHolder_ViewBinding implements Unbinder {
    private CommonSongViewHolder target;

    /**
     * Kept only so that unbind can detach the listeners set below.
     */
    private View favoriteClickView;
    private View moreClickView;
    private View containerClickView;

    public CommonSongViewHolder_ViewBinding(final CommonSongViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = ViewBinder.findRequiredView(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
        target.durationView = ViewBinder.findRequiredView(source, R.id.txt_time, "field 'durationView'", TextView.class);
        target.titleView = ViewBinder.findRequiredView(source, R.id.title, "field 'titleView'", TextView.class);
        target.channelTitleView = ViewBinder.findRequiredView(source, R.id.channel_title, "field 'channelTitleView'", TextView.class);
        target.viewCountView = ViewBinder.findRequiredView(source, R.id.view_count, "field 'viewCountView'", TextView.class);

        View view;
        // The same view object serves as both the favoriteView field and a click source.
        view = ViewBinder.findRequiredView(source, R.id.favorite, "field 'favoriteView' and method 'onContainerClicked'");
        target.favoriteView = ViewBinder.findRequiredViewAsType(view, R.id.favorite, "field 'favoriteView'", ImageView.class);
        favoriteClickView = view;
        favoriteClickView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked(v);
            }
        });
        target.reorder = ViewBinder.findRequiredView(source, R.id.reorder, "field 'reorder'", ImageView.class);
        view = ViewBinder.findRequiredView(source, R.id.video_more, "field 'videoMore' and method 'onContainerClicked'");
        target.videoMore = ViewBinder.findRequiredViewAsType(view, R.id.video_more, "field 'videoMore'", ColoringImageButton.class);
        moreClickView = view;
        moreClickView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked(v);
            }
        });
        // The container has no field; it is looked up only to receive clicks.
        view = ViewBinder.findRequiredView(source, R.id.container, "method 'onContainerClicked'");
        containerClickView = view;
        containerClickView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonSongViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.durationView = null;
        target.titleView = null;
        target.channelTitleView = null;
        target.viewCountView = null;
        target.favoriteView = null;
        target.reorder = null;
        target.videoMore = null;


        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        favoriteClickView.setOnClickListener(null);
        favoriteClickView = null;

        moreClickView.setOnClickListener(null);
        moreClickView = null;

        containerClickView.setOnClickListener(null);
        containerClickView = null;
    }
}
