/*
 * Shows a list of PopupItem entries in a PopupWindow anchored to a view. The constructor builds
 * the window once: a themed context, the inflated layout, a RecyclerView using the overridable
 * adapter and layout-manager factories, and a click handler that closes the window before calling
 * the ItemClickListener. Each show takes the items as they are, or for remote subclasses the
 * Observable from resolveItems. That work runs on an io thread, and then on the main thread the
 * adapter is filled and the window is placed above or below the anchor. Pending loads are held in
 * a CompositeSubscription that is cleared on dismissal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alpha.stream.R;
import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class PopupListWindow<ITEM extends PopupItem> {
    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerListAdapter<ITEM, ActionAdapter.ActionViewHolder> adapter;
    private Context context;
    private List<ITEM> items;
    private ItemClickListener clickListener;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private int offsetX = 0;
    private int offsetY = 0;

    public PopupListWindow(Context context, List<ITEM> items) {
        this.context = context;
        this.items = items;
        // A context that is not already a ContextThemeWrapper is wrapped in the popup style, so
        // the inflated layout uses that theme.
        if (!(this.context instanceof ContextThemeWrapper)) {
            this.context = new ContextThemeWrapper(this.context, R.style.AppTheme_Popup);
        }

        contentView = View.inflate(this.context, R.layout.popup_list_window, null);
        contentView.setFocusable(true);
        RecyclerView list = (RecyclerView) contentView.findViewById(android.R.id.list);
        // createAdapter and createLayoutManager run inside this base constructor, before any
        // subclass constructor body, so overrides cannot rely on subclass fields yet.
        adapter = createAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(createLayoutManager());
        adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, PopupItem item) {
                // The window closes before the listener runs, so a listener that opens another
                // popup or screen starts with this one already closed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                dispatchItemClick(view, data, item);
            }
        });
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);// focus the popup window
        // With outside touch enabled and a non-null transparent background, a touch outside the
        // window dismisses it.
        popupWindow.setOutsideTouchable(true);// touch outside dismiss
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // clear unsubscribes every pending load but leaves the composite usable for the
                // next show, so a load that finishes after dismissal never reopens the window.
                subscriptions.clear();
            }
        });
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // One column, vertical, not reversed: a plain vertical list unless a subclass overrides
        // this.
        return new GridLayoutManager(this.context, 1,
                GridLayoutManager.VERTICAL, false);
    }

    protected RecyclerListAdapter<ITEM, ActionAdapter.ActionViewHolder> createAdapter() {
        return new ActionAdapter<ITEM>(getItems());
    }

    private void dispatchItemClick(View view, Object data, PopupItem item) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, data, item);
        }
    }

    public void show(final View anchorView) {
        // The outer subscription finishes at once and starts the real load; both are kept, so a
        // dismissal cancels either one.
        subscriptions.add(Observable.fromCallable(new Callable<Observable<List<ITEM>>>() {
            @Override
            public Observable<List<ITEM>> call() throws Exception {
                // This runs on the thread that calls show; only the returned observable is
                // moved to io.
                return isRemote() ? resolveItems(getItems()) : Observable.just(getItems());
            }
        }).subscribe(new ActionCallback<Observable<List<ITEM>>>() {
            @Override
            public void call(Observable<List<ITEM>> task) {
                subscriptions.add(loadItems(anchorView, task));
            }
        }, new ActionCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // ignored
            }
        }));
    }

    /**
     * Offsets persist, so a later plain show reuses them.
     */
    public void show(View anchor, int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        show(anchor);
    }

    protected int getOffsetX() {
        return offsetX;
    }

    protected int getOffsetY() {
        return offsetY;
    }

    private Subscription loadItems(final View anchorView, Observable<List<ITEM>> task) {
        // subscribeOn(io) runs the item task off the main thread, and observeOn(mainThread) keeps
        // adapter and window updates on the UI thread.
        return task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback<List<ITEM>>() {
                    @Override
                    public void call(List<ITEM> items) {
                        if (adapter != null) {
                            adapter.setItems(items);
                        }
                        // A second show while the window is visible refreshes its items without
                        // moving it.
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            showPopup(anchorView, popupWindow.getContentView());
                        }
                    }
                }, new ActionCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // ignored
                    }
                });
    }

    private void showPopup(View anchor, View popupView) {
        if (popupView != null) {
            // UNSPECIFIED lets the content take its natural size, which is needed for the
            // coordinates below before the window has ever been laid out.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            int popupWidth = popupView.getMeasuredWidth();
            int popupHeight = popupView.getMeasuredHeight();
            int[] location = new int[2];

            // Get location of anchor view on screen
            anchor.getLocationOnScreen(location);

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

            // Show above the anchor when it sits in the lower half of the screen
            if (location[1] > dm.heightPixels / 2) {
                // x aligns the popup's right edge with the anchor's: an anchor at 600 with width
                // 100 and a 300-wide popup gives 600 - 300 + 100 = 400. For y, an anchor top at
                // 1500 on a 1920-pixel screen and a 400-high popup give 1500 - 400 - 10 = 1090,
                // leaving a 10-pixel gap; the offsets are added last.
                popupWindow.setAnimationStyle(R.style.PopupAnimationAbove);
                // Window coordinates of the top-left corner
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - popupWidth + anchor.getWidth() + getOffsetX(),
                        location[1] - popupHeight - 10 + getOffsetY());
            } else {
                // Below the anchor, the popup's top starts at the anchor's bottom edge with no
                // gap.
                popupWindow.setAnimationStyle(R.style.PopupAnimationBelow);
                // Window coordinates of the top-left corner
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - popupWidth + anchor.getWidth() + getOffsetX(),
                        location[1] + anchor.getHeight() + getOffsetY());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ITEM> getItems() {
        return items;
    }

    /**
     * Called only when isRemote is true, with the current items; what it emits replaces the
     * adapter's contents.
     */
    public abstract Observable<List<ITEM>> resolveItems(List<ITEM> items);
    public abstract boolean isRemote();

    public interface ItemClickListener {
        void onItemClick(View view, Object data, PopupItem item);
    }
}
