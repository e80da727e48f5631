/*
 * Adapts a list of Keyed items for a RecyclerView, where each item's getKey() serves as its view
 * type. One type shows a saved search key with select, fill and remove controls; the other is a
 * row that clears all history. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindHolder, which give each holder its item and position. User actions go
 * to OnHistoryActionListener, and removal also edits the held list in place. setItems only swaps
 * the list reference, so the caller must trigger any refresh.
 */
package com.alpha.stream.ui.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;

import java.util.List;

import unnamed.Keyed;

public class SearchHistoryAdapter <T extends Keyed> extends RecyclerView.Adapter {

    private List<T> items;
    private OnHistoryActionListener listener;

    public SearchHistoryAdapter(List<T> items, OnHistoryActionListener listener) {
        super();
        this.items = items;
        this.listener = listener;
    }

    /**
     * Handles only the search-key and clear-row types; any other view type returns null.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;
        if (viewType == SearchKeyEntity.LIST_SEARCH_ITEM) {
            View v = View.inflate(parent.getContext(), R.layout.search_history_key_item, null);
            holder = new Holder(v);
        }else if (viewType == ClearSearchItem.LIST_SEARCH_CLEAR_ITEM) {
            View v = View.inflate(parent.getContext(), R.layout.search_history_clear_item, null);
            holder = new ClearViewHolder(v);
        }

        return holder;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // An item's key doubles as its view type, so it must equal one of the two constants
        // createItemHolder handles.
        return items.get(position).getKey();
    }

    class ClearViewHolder extends BaseViewHolder {
        ClearViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClearAll();
                    }
                }
            });
        }

    }

    /**
     * Shows one saved search key. Its onClick uses the entity and position recorded by the last
     * bind.
     */
    class Holder extends BaseViewHolder<T> {

        @BindView(R.id.key_name) TextView keyName;
        @OnClick({R.id.key_key_select, R.id.key_fill, R.id.key_remove})
        void onClick(View view){
            switch (view.getId()){

                case R.id.key_remove:

                    // Removes the entity from the same list the adapter displays before telling
                    // the listener, so getItemCount below already reflects the removal.
                    items.remove(entity);

                    if(listener != null){
                        listener.onKeyRemoved(entity.getKeyName());
                    }

                    //更新UI
                    if (getItemCount() > 1) {
                        // Refreshes only while more than one row remains after the removal. For
                        // example, a key row plus the clear row leaves a count of 1 after removing
                        // the key, and no notify is sent.
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                    }

                    break;
                case R.id.key_key_select:

                    if(listener != null){
                        listener.onKeySelected(entity.getKeyName());
                    }

                    break;
                case R.id.key_fill:

                    if(listener != null){
                        listener.onKeyFill(entity.getKeyName());
                    }
                    break;
            }
        }

        @BindView(R.id.key_remove) ImageButton remove;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every item bound here must be a SearchKeyEntity, since the data is cast before the name
         * is shown.
         */
        @Override
        void bind(T data, int position) {
            this.entity = (SearchKeyEntity) data;

            keyName.setText(this.entity.getKeyName());
            this.position = position;
        }

        SearchKeyEntity entity;
        private int position;

    }

    /**
     * Base holder whose bind does nothing; ClearViewHolder relies on this default, because its
     * only behaviour is the click listener set in its constructor.
     */
    static class BaseViewHolder<D> extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        void bind(D data, int position) {

        }
    }

    /**
     * Receives history actions. Each key action passes the key's name, and onKeyRemoved comes
     * after the key has been removed from the adapter's list.
     */
    public interface OnHistoryActionListener {

        void onClearAll();

        void onKeySelected(String keyName);

        void onKeyFill(String keyName);

        void onKeyRemoved(String keyName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Passes the item at the given position, and that position itself, to the holder; the holder
     * keeps both for its click handling.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }
}
