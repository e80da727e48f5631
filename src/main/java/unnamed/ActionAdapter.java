/*
 * Binds popup menu entries into rows of the detail popup layout and passes row taps to the
 * listener kept by RecyclerListAdapter. Each entry's label resource id doubles as its view type.
 * bindHolder reads that type to pick the skin tint tag, so the like-song entry gets its own tint
 * while every other entry shares the toolbar tint. Items are read by position from the list held
 * by the base class, and the skin is applied after the tag is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.ui.common.RedPointImageView;

import java.util.List;

/**
 * 弹出菜单项（PopupItem）的列表适配器
 */
public class ActionAdapter<T extends PopupItem>
        extends RecyclerListAdapter {

    public ActionAdapter(List items) {
        super(items);
    }

    public void bindHolder(ActionViewHolder holder1, int position) {
        // The item is final so the click listener created below reports the entry bound at this
        // time; a recycled holder gets a fresh listener on each bind.
        final PopupItem item = (PopupItem) items.get(position);

        holder1.iconView.setImageResource(item.getIconId());
        // The red point on the icon is shown only while the entry is checked.
        holder1.iconView.setShow(item.isChecked());
        holder1.iconView.setType(App.getAppContext().getString(R.string.base_hold_type));
        holder1.titleView.setText(item.getLabelId());

        holder1.actionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    // The label resource id is passed as the second argument, so listeners can
                    // tell entries apart without inspecting the item; with no listener set, a tap
                    // does nothing.
                    listener.onItemClick(view, item.getLabelId(), item);
                }
            }
        });

        // The view type equals the label id (see getItemViewType), so this switch compares label
        // resources directly.
        switch (getItemViewType(position)) {
            case R.string.action_like_song:
                holder1.iconView.setTag(R.id.skint_tag,
                        "skin:popup_song_like_icon_tint:colorFilter");
                break;
            default:
                holder1.iconView.setTag(R.id.skint_tag,
                        "skin:detail_toolbar_menu_item_icon_tint:colorFilter");
                break;
        }

        // Applied last so the tint tag set just above is picked up for this row.
        SkinManager.getInstance().apply(holder1.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the label resource id, so each distinct label counts as its own view type
        // although all of them share one layout.
        return ((PopupItem) items.get(position)).getLabelId();
    }

    public ActionViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.detail_popup_item, null);
        return new ActionViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        bindHolder((ActionViewHolder) v, position);
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {

        // Fields.
        RedPointImageView iconView;
        TextView titleView;
        LinearLayout actionContainer;

        ActionViewHolder(View itemView) {
            super(itemView);

            iconView = (RedPointImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            actionContainer = (LinearLayout) itemView.findViewById(R.id.action_container);
        }
    }

}
