/*
 * Hosts a paged list in a RecyclerView and relays data between a presenter and a CompositeAdapter.
 * The presenter is created in onActivityCreated and then receives start, stop and destroy calls;
 * refresh asks it for page 0 as a reload, and load-more asks for page 1 as an append. Load
 * callbacks go first to the adapter and then to the base ListFragment, after onLoaded has
 * rewritten the tail of each result. Intents from rows arrive here, are tagged with the view name,
 * and go to the presenter before the base class. Lifecycle marker strings feed a diagnostic key
 * that is sent whenever the presenter is missing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alpha.common.widget.ListFragment;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.CommonBottomItem;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.home.HomeActivity;

import java.util.List;
import java.util.Map;

/**
 * Base class for {@link ListFragment}s with Load-More supported.
 *
 * @param <P> the presenter type
 * @param <T> the item type
 * @see BasePresenter
 * @see CompositeAdapter
 */
public abstract class BaseListFragment<P extends ListContract.Presenter, T extends Keyed> extends
        ListFragment<T> implements IntentViewHandler, ListContract.View2<P, T> {

    private P presenter;

    // Fields.
    private List<T> items;

    /**
     * Each marker starts as "no" and is set to a fixed word once its callback has run; none is
     * reset, so getKey shows which steps have happened.
     */
    private String createState = "no";
    private String stopState = "no";    // 停止状态
    private String startState = "no";   // 运行状态
    private String destroyState = "no"; // 结束状态
    private String presenterState = "no"; // presenter 生效状态
    private String onCreateState = "no"; // create 开始状态

    /**
     * Device model and name are read once per instance and attached to each missing-presenter
     * event.
     */
    private String deviceModel = Build.MODEL;
    private String deviceName = Build.DEVICE;
    private EventTracker tracker = Analytics.getTracker();

    /**
     * @see #getPresenterAdapter()
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        return getPresenterAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created only here, so onCreate and onAttach run without one;
        // setPresenter also points the adapter's intent handler at this fragment.
        setPresenter(createPresenter(savedInstanceState));
        createState = "create";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private String getKey() {
        // Joins HomeActivity's states with this fragment's markers; a fragment that is added,
        // created, given a presenter and started but not yet stopped yields a tail such as
        // --oncreate:create:setPresenter:start:no:no:isAddtrueisDetachedfalse.
        String key = HomeActivity.lifecycleState+":"+HomeActivity.launchState+"--"+onCreateState+":"+createState+":"+presenterState+":"+startState+":"+stopState
                +":"+destroyState+":isAdd"+this.isAdded()+"isDetached"+this.isDetached();
        return key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateState = "oncreate";
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing presenter is reported as an event instead of failing, and loadMoreIfNeeded below
        // still runs.
        if(this.presenter != null) {
            this.presenter.onStart();
        } else {
            Map<String, String> paraMap = new AnalyticsEvent("Crashlytics");
            paraMap.put("msg3", "start:"+getClass().getName()+getKey());
            paraMap.put("model", deviceModel);
            paraMap.put("device", deviceName);
            tracker.track(paraMap);
        }
        startState = "start";
        loadMoreIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(this.presenter != null) {
            this.presenter.onStop();
        } else {
            Map<String, String> paraMap = new AnalyticsEvent("Crashlytics");
            paraMap.put("msg3", "stop:"+getClass().getName()+getKey());
            paraMap.put("model", deviceModel);
            paraMap.put("device", deviceName);
            tracker.track(paraMap);
        }
        stopState = "stop";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.presenter != null) {
            this.presenter.onDestroy();
        } else {
            Map<String, String> paraMap = new AnalyticsEvent("Crashlytics");
            paraMap.put("msg3",  "destroy:"+getClass().getName()+getKey());
            paraMap.put("model", deviceModel);
            paraMap.put("device", deviceName);
            tracker.track(paraMap);
        }
        destroyState = "destroy";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>();
    }

    /**
     * Returns the list adapter.
     */
    @SuppressWarnings("unchecked")
    protected CompositeAdapter<T> getPresenterAdapter() {
        return (CompositeAdapter<T>) super.getAdapter();
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads from page index 0, which in PagedListPresenter drops the stored
        // page token and cancels pending loads.
        presenter.loadPage(true, 0);
    }

    @Override
    protected void onLoadMore() {
        // Load-more appends with index 1; in PagedListPresenter the next page is chosen by its
        // stored token rather than by this index.
        presenter.loadPage(false, 1);
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        // Points the adapter's item rows and footer at this fragment, so row intents pass through
        // handleIntent below.
        getPresenterAdapter().setIntentHandler(this);
        if(presenter == null) {
            Map<String, String> paraMap = new AnalyticsEvent("Crashlytics");
            paraMap.put("msg3", "setPresenter:"+getClass().getName()+getKey());
            paraMap.put("model", deviceModel);
            paraMap.put("device", deviceName);
            tracker.track(paraMap);
        }
        presenterState = "setPresenter";
    }

    @Override
    public void onLoading(boolean reload) {
        getPresenterAdapter().onLoading(reload);
        super.onLoading(reload);
    }

    @Override
    public void onLoaded(List<T> result, boolean reload, boolean hasMore) {
        /* 在这里我们往 List result 里人为地塞一些元素 */

        //先清理干净!
        if(result!=null && switchDisplayedChild(result.size())) {
            // Reached only for a non-null result accepted by switchDisplayedChild, which accepts
            // every size by default; the loop removes tail items added by an earlier call and
            // steps the index back after each removal so the element shifted into slot i is also
            // checked.
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getKey() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG
                        || result.get(i).getKey() == CommonBottomItem.LIST_COMMON_BOTTOM_ITEM) {
                    result.remove(i);
                    i--;
                }
            }
            // An empty result gets no tail item; otherwise one item is appended, built from the
            // first entry when it is a Song, else a plain bottom item. For [songA, songB] the list
            // becomes [songA, songB, fake song carrying songA's id, title, author and thumbnail].
            if (0 < result.size()) {
                if (result.get(0) instanceof Song) {
                    Song top = (Song) result.get(0);
                    FakeSongForNextPlayer convertedSong = new FakeSongForNextPlayer();
                    convertedSong.snippet = new SongForNextPlayer.Snippet();
                    convertedSong.id = top.getYoutubeId();
                    convertedSong.snippet.title = top.getTitle();
                    convertedSong.snippet.channelTitle = top.getAuthor();
                    convertedSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
                    convertedSong.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
                    convertedSong.snippet.thumbnails.defaultThumbnail.url = top.getThumbnail();
                    convertedSong.contentDetails = new SongForNextPlayer.ContentDetails();
                    ((List) result).add(convertedSong);
                } else {
                    ((List) result).add(new CommonBottomItem());
                }
            }
        }

        // The same list, now with its tail item, is stored and passed on.
        this.items = result;

        getPresenterAdapter().onLoaded(result, reload, hasMore);
        super.onLoaded(result, reload, hasMore);
    }

    @Override
    public void onError(Throwable error, boolean reload) {
        getPresenterAdapter().onError(error, reload);
        super.onError(error, reload);
    }

    @Override
    public boolean handleIntent(Intent intent, View sourceView, Object arg) {
        final String action = intent.getAction();
        // The view name is always overwritten, but playback_source is set only when the sender has
        // not supplied one.
        intent.putExtra("viewName", this.getViewName());
        if(!intent.hasExtra("playback_source")) {
            intent.putExtra("playback_source", this.getViewName());
        }
        // The retry action is handled here by requesting the next page and never reaches the
        // presenter.
        if ("retry_loading_next_page".equals(action)) {
            loadMoreIfNeeded();
            return true;
        }

        return presenter.handleIntent(intent, sourceView, arg) || super.handleIntent(intent, sourceView, arg);
    }

    /**
     * Creates the presenter for this list.
     *
     * @param state the state of this fragment if any
     */
    protected abstract P createPresenter(Bundle state);

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(final Context context) {
        // Three spans with every position spanning all three, so rows lay out as a single
        // full-width column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }
        });

        return layoutManager;
    }

    /**
     * Subclasses return false to keep onLoaded from rewriting the tail items of a result.
     */
    protected boolean switchDisplayedChild(int size) {
        return true;
    }
}
