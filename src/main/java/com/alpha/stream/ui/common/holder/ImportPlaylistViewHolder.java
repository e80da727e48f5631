/*
 * Shows the title of a playlist that can be imported, together with a fixed label icon. A tap
 * anywhere on the row container sends an action_import_playlist intent, with the bound item,
 * through the base holder's sendIntent. The constructor binds the views before asking the app
 * component to inject into the holder.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.item.ImportPlayListItem;

import unnamed.BaseViewHolder;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;

public class ImportPlaylistViewHolder extends BaseViewHolder<ImportPlayListItem> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.thumbnail)
    ImageView thumbnail;
    @BindView(R.id.row)
    FrameLayout row;
    @BindView(R.id.picture_icon)
    ImageView type;

    private ImportPlayListItem item;
    public ImportPlaylistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext());
        component.inject(this);
    }

    @Override
    public void bind(ImportPlayListItem data) {
        super.bind(data);
        // The item is kept so the click handler can send it. A click before the first bind would
        // send null.
        this.item = data;
        title.setText(item.getTitle());
        // The label uses the same drawable for every item, whatever its data.
        type.setImageResource(R.drawable.lable_none_x);
    }

    /**
     * Bound to the row container, so any tap on the row itself triggers this handler.
     */
    @OnClick(R.id.row)
    void onContainerClicked(View row) {
        Intent intent=new Intent("action_import_playlist");

        sendIntent(intent, row, item);
    }
}
