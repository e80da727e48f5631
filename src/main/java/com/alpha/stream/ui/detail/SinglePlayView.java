/*
 * A fragment showing a compact player for the current media, with title and subtitle taken from
 * session metadata, a container into which the playback presenter places the player, and a button
 * that switches to DetailView. onViewCreated binds the widgets, then onActivityCreated injects
 * dependencies and wires the presenters and playback controller together, so every later callback
 * relies on both having run. The presenter attaches the player container in onStart and detaches
 * it in onPause. When playback reaches the stopped state the fragment pops the back stack itself,
 * and Back and Up pop entries up to the one named "TAG_DETAILVIEW_CONCISEVIEW".
 */
package com.alpha.stream.ui.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.squareup.picasso.Picasso;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;

import java.util.List;
import java.util.Map;

import unnamed.ActionResult;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppComponent2;
import unnamed.BackHandler;
import unnamed.EmptySubscriber;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ComponentProvider;
import unnamed.EventTracker;
import unnamed.Keyed;
import unnamed.LocalStore;
import unnamed.MediaUris;
import unnamed.PhonographPresenter;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.PreferenceHelper;
import unnamed.SinglePlayContract;
import unnamed.SinglePlayPresenter;

import rx.subscriptions.CompositeSubscription;

public class SinglePlayView extends BaseFragment implements BackHandler, SinglePlayContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;
    @BindView(R.id.detailPage)
    ImageButton detailPage;
    private SinglePlayPresenter mediaHelper;
    /**
     * Created in onActivityCreated and set to null in onDestroy; onStart, onPause, onStop and the
     * click handlers use it without a null check.
     */
    private PlaybackPresenter<PlaybackControllerViewImpl> playerHelper;
    /**
     * Gains one browser subscription on every onStart; all of them are released together in
     * onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private PlaybackControllerViewImpl<PlaybackView> playbackController;
    private PhonographPresenter<SinglePlayView> stateListener;
    public Picasso imageLoader;
    public LocalStore localStore;
    private EventTracker tracker = Analytics.getTracker();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_play, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated, which reads subtitle and toolbar.
        ButterKnife.bind(this, view);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first because localStore and imageLoader are read below and are never
        // assigned in this class.
        final FragmentActivity hostActivity = getHostActivity();
        ((AppComponent2) ComponentProvider.get(hostActivity.getApplicationContext())).inject(this);
        // The presenter receives this fragment as its view.
        mediaHelper = new SinglePlayPresenter(getContext(), this);
        onPlayerEvent(mediaHelper);
        // The tag "SinglePlay" matches getViewName.
        playbackController = new PlaybackControllerViewImpl<>(this, getView(), "SinglePlay", -1);
        playbackController.setLocalDataSource(localStore);
        stateListener = new PhonographPresenter<>(getView(), imageLoader);
        playerHelper = new PlaybackPresenter<>(hostActivity, playbackController);
        // The listener and the media controller are attached only after both presenters exist,
        // because each takes the controller or its root view.
        playbackController.addListener(stateListener);
        playbackController.setMediaController(playerHelper);
        // OR-ing keeps any flags already on the paint and adds only the underline, marking the
        // subtitle that opens watchOnYoutube when tapped.
        subtitle.getPaint().setFlags(subtitle.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        ((BaseActivity) hostActivity).setToolbar(toolbar);
        ((BaseActivity) hostActivity).getToolbarActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void onPlayerEvent(SinglePlayContract.Presenter presenter) {
    }

    @Override
    public void onLoading(boolean loading) {
    }

    @Override
    public void onLoaded(List items, boolean empty, boolean hasMore) {
    }

    @Override
    public void onError(Throwable throwable, boolean hasMore) {
    }

    @Override
    public void showPlaybackState(PlaybackStateCompat playbackStateCompat) {
        // Only STATE_STOPPED causes anything here; every other state is ignored.
        if (playbackStateCompat.getState() == playbackStateCompat.STATE_STOPPED) {
            // A fragment that is no longer added, or whose activity is gone or finishing, has no
            // back stack worth popping.
            if (!isAdded() || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }
            // popBackStackImmediate can throw, for example IllegalStateException after the
            // activity has saved its state; the failure is logged and reported to the tracker
            // under a "Crashlytics" event instead of crashing.
            try {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStackImmediate();
                }
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsEvent map = new AnalyticsEvent("Crashlytics");
                map.put("msg", " SingleView : " + e.getMessage());
                tracker.track(map);
            }
        }
    }

    @Override
    public void showMetadata(MediaMetadataCompat metadata) {
        // Null metadata leaves the previous title and subtitle on screen.
        if (metadata != null) {
            //此处标题与副标题使用互换的元数据键
            this.title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
            this.subtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        }
    }

    @Override
    public void showProgress(float duration, float progress) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected String getViewName() {
        return "SinglePlay";
    }

    @OnClick(R.id.detailPage)
    public void detailPage(View view) {
        // The preference is written before the switch, so the concise page is marked as turned off
        // even when no host activity is present.
        PreferenceHelper.putBoolean("CONCISE_PLAYBACK_PAGE",false);
        DetailView detailView=new DetailView();
        if(getHostActivity()!=null) {
            // The back-stack entry is added without a name, and executePendingTransactions makes
            // the replacement take effect before this method returns.
            getHostActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, detailView).addToBackStack(null).commit();
            getHostActivity().getSupportFragmentManager().executePendingTransactions();
        }
        // The switch event is tracked even when no transaction happened.
        Map<String,String> map=new AnalyticsEvent("DetailSwitch");
        map.put("viewChange","singlePlayback > detail");
        tracker.track(map);
    }

    @Override
    public boolean handleBack() {
        // With no host activity, or one that is finishing, Back is reported as handled so nothing
        // else acts on it.
        if(getHostActivity()!=null&&!getHostActivity().isFinishing()) {
            FragmentManager fd=getFragmentManager();
            if (fd != null) {
                // Pops every entry down to and including the most recent one with this name; a
                // false result means no such entry, and then Back is left to the caller.
                if (fd.popBackStackImmediate("TAG_DETAILVIEW_CONCISEVIEW", FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A detached fragment handles no menu items.
        if (!isAdded()) {
            return false;
        }
        int id = item.getItemId();
        // Up behaves like handleBack. If the activity is null or finishing, however, the else
        // branch runs instead, and since home is not action_settings the item goes to super.
        if (id == android.R.id.home && getHostActivity() != null && !getHostActivity().isFinishing()) {
            FragmentManager fd=getFragmentManager();
            if(fd!=null) {
                if (fd.popBackStackImmediate("TAG_DETAILVIEW_CONCISEVIEW", FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                    return true;
                }
            }
            return false;
        } else {
            // Share: if the video id cannot be read, for instance when getMetadata returns null,
            // the exception is swallowed and the intent is still handled with playerInfo.id left
            // unset.
            if(id == R.id.action_settings) {
                Intent intent = new Intent();
                SongForNextPlayer playerInfo = new SongForNextPlayer();
                try {
                    String id_watch=MediaUris.getVideoId(playerHelper.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
                    playerInfo.id=id_watch;
                }catch (Exception e){
                    e.printStackTrace();
                }
                intent.setAction("action_song_share_clicked");
                handleIntent(intent, null, playerInfo);
            }else {
                // Only items that are neither handled Up nor share reach the superclass; both
                // handled cases fall through to return true.
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_detail, menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with attachContainer in onStart, so the container holds the player only between
        // start and pause.
        playerHelper.detachContainer(playerContainer);
    }

    @Override
    public void onStart() {
        super.onStart();
        playerHelper.onStart();
        // The empty subscriber only triggers the asynchronous browser connection; its result is
        // not used.
        subscriptions.add(playerHelper.getBrowserAsync().subscribe(EmptySubscriber.empty()));
        playerHelper.attachContainer(playerContainer, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        playerHelper.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        // Clears the presenter reference after releasing it, so any later lifecycle call on this
        // fragment would fail on the null.
        playerHelper.onDestroy();
        playerHelper = null;
        if (playbackController != null) {
            // Listeners are cleared before release so no callback reaches the stateListener while
            // the controller shuts down.
            playbackController.clearListeners();
            playbackController.release();
            playbackController = null;
        }
    }

    @Override
    public void onSuccess(ActionResult actionResult, Object obj) {

    }

    @Override
    public void onError(ActionResult actionResult, Throwable throwable) {

    }
    @OnClick(R.id.subtitle)
    public void watchOnYoutube(View view){
        try {
            Intent intent = new Intent();
            SongForNextPlayer playerInfo = new SongForNextPlayer() ;
            intent.setAction("watch_on_youtube");
            // Reads the id from the metadata description here, whereas share uses
            // METADATA_KEY_MEDIA_ID. Any exception, for example from missing metadata, is caught
            // and the tap then does nothing.
            String id=MediaUris.getVideoId(playerHelper.getMetadata().getDescription().getMediaId());
            playerInfo.id=id;
            handleIntent(intent,view, playerInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
