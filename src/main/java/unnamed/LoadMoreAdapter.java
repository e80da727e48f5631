/*
 * Shows at most one row: a footer that reflects the paging state reported through
 * ListLoadCallback, either a loading row or a retry row. The loading and endOfList flags alone
 * decide the item count and the view type. updateFooter changes those flags and tells RecyclerView
 * whether the single row appeared, disappeared or changed. Tapping the retry row sends an Intent
 * with action retry_loading_next_page to the IntentViewHandler given by setFooterCallback. That
 * handler must be set before the row is created, because it is copied into the holder at creation.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoadMoreAdapter<T extends Keyed> extends RecyclerView.Adapter implements ListLoadCallback<Keyed> {
  private IntentViewHandler footerCallback;
  
  /**
   * Together these give the item count, 1 if either is true and 0 otherwise; the two start false,
   * so the list begins empty.
   */
  private boolean loading, endOfList;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((BaseHolder) holder, position);
  }

  public void bindItemViewHolder(BaseHolder holder, int position) {

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onLoading(boolean refresh) {
    updateFooter(true, false);
  }

  @Override
  public void onLoaded(List<Keyed> items, boolean refresh, boolean hasMore) {
    // After a page arrives, the loading row stays if hasMore is true and disappears otherwise;
    // endOfList is cleared either way.
    updateFooter(hasMore, false);
  }

  @Override
  public void onError(Throwable throwable, boolean refresh) {
    // Keeps the current loading flag and sets endOfList, so the single row becomes the retry row.
    updateFooter(loading, true);
  }

  public void setFooterCallback(IntentViewHandler footerCallback) {
    this.footerCallback = footerCallback;
  }

  /**
   * Compares the count before and after the flag change. For example, from (false, false)
   * onLoading gives (true, true→false), count 0→1, so one row is inserted at 0; a later onLoaded
   * with hasMore false gives count 1→0, so the row is removed; an error while loading keeps count
   * 1 and only changes the row. The count is only ever 0 or 1, so one of the three branches always
   * matches.
   */
  private void updateFooter(boolean loading, boolean endOfList) {
    if (this.loading != loading || this.endOfList != endOfList) {
      int count = getItemCount();
      this.loading = loading;
      this.endOfList = endOfList;

      if (count == getItemCount()) {
        notifyItemRangeChanged(0, 1);
      } else if (count == 0) {
        notifyItemRangeInserted(0, 1);
      } else if (count == 1) {
        notifyItemRangeRemoved(0, 1);
      } else {
        throw new IllegalStateException("Should not reach here");
      }
    }
  }

  public BaseHolder<T> createItemViewHolder(ViewGroup parent, int viewType) {
    // View types are resource ids: item_view_type inflates the plain loading row, and
    // item_view_load_more inflates the footer with the retry click. Any other value throws.
    if (viewType == R.id.item_view_type) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
      return new ItemViewHolder<>(itemView);
    } else if (viewType == R.id.item_view_load_more) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item_footer, parent, false);
      FooterViewHolder<T> viewHolder = new FooterViewHolder<>(itemView);
      // The handler is copied at creation, so calling setFooterCallback later does not reach a
      // footer holder that already exists.
      viewHolder.setIntentHandler(footerCallback);
      return viewHolder;
    } else {
      throw new RuntimeException("Invalid viewType: " + viewType);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // endOfList is checked first, so when both flags are true after an error, the retry row wins
    // over the loading row.
    if (endOfList) return R.id.item_view_load_more;
    if (loading) return R.id.item_view_type;

    throw new RuntimeException("Invalid position: " + position);
  }

  @Override
  public int getItemCount() {
    return endOfList || loading ? 1 : 0;
  }

  static class FooterViewHolder<T extends Keyed> extends BaseViewHolder<T> {
    FooterViewHolder(View itemView) {
      super(itemView);

      // Clicks on the whole row send the retry intent with the row's view and no extra payload.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handleIntent(new Intent("retry_loading_next_page"), itemView, null);
        }
      });
    }
  }

  static class ItemViewHolder<T extends Keyed> extends BaseHolder<T> {
    ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
