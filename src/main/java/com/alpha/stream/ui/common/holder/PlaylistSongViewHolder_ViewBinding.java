/*
 * Extends the common song binding with the reorder and get-recommend views of
 * PlaylistSongViewHolder. The parent binds the shared song views first. unbind clears this class's
 * two fields before handing off to the parent.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.CommonSongViewHolder_ViewBinding;

import unnamed.ViewBinder;

public class PlaylistSongViewHolder_ViewBinding extends CommonSongViewHolder_ViewBinding {
    private PlaylistSongViewHolder target;

    public PlaylistSongViewHolder_ViewBinding(PlaylistSongViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.reorder = ViewBinder.findView(source, R.id.reorder, "field 'reorder'", ImageView.class);
        target.getRecommend = ViewBinder.findView(source, R.id.get_recommend, "field 'getRecommend'", TextView.class);
    }

    @Override
    public void unbind() {
        PlaylistSongViewHolder target = this.target;
        // A second unbind throws here, before the parent's unbind can run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reorder = null;
        target.getRecommend = null;

        super.unbind();
    }
}
