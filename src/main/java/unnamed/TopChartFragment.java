/*
 * Shows the top chart as a list built by TopChartPresenter, with large-picture and two-song rows
 * made by TopChartAdapter. After each load it keeps the first song, and under time, overlay and
 * preference conditions it posts a delayed message that shows a showcase guide around the player
 * view. The guide's confirm button turns the guide preference off and replays the kept song as a
 * song_clicked intent. onActivityCreated must run before onLoaded and onDestroyView, since both
 * use the handler it creates. A failed load that still has data is retried up to three times.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LargePictureSong;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.SongsViewHolder2;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.List;

public class TopChartFragment extends BaseListFragment<TopChartContract.Presenter, DisplayItem>
        implements TopChartContract.View2 {

    /**
     * Only the two-song row and large-picture types get custom holders, with the adapter as their
     * intent handler; all other types use ItemAdapter's default.
     */
    static class TopChartAdapter extends ItemAdapter {

        private TopChartAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public BaseHolder<DisplayItem> createHolder(ViewGroup parent, int viewType) {
            BaseHolder holder;
            BaseViewHolder clickableHolder;
            if (viewType == ListItem.LIST_ITEMS) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item2, parent, false);
                clickableHolder = new SongsViewHolder2(view);
                holder = clickableHolder;
            } else if (viewType == LargePictureSong.LIST_LARGE_PICTURE_SONG) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item4, parent, false);
                clickableHolder = new LargePictureViewHolder(view);
                holder = clickableHolder;
            } else {
                return super.createHolder(parent, viewType);
            }
            if (holder != null) {
                clickableHolder.setIntentHandler(this);
            }
            return holder;
        }
    }
    /**
     * Static, so every instance in the process shares it. Once a guide is up, no instance shows
     * another until the confirm button hides it and clears the flag.
     */
    public static boolean guideShown=false;

    private EventTracker eventBus = Analytics.get();
    /**
     * The only message code the handler acts on; any other code makes handleMessage return false.
     */
    private static final int MSG_CHECK_VIDEO_PLAYBACK_STATUS = 1;
    private TopChartContract.Presenter presenter;
    private ShowcaseView guideTour;
    private Activity activity;
    /**
     * Counts retries since the last successful load; onLoaded resets it to 0.
     */
    private int retryCount = 0;
    private Song currentSong;
    private Handler handler;

    @Override
    protected TopChartContract.Presenter createPresenter(Bundle savedInstanceState) {

        return createPresenter3(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        getKey();
    }

    private void getKey() {
        // The handler is tied to the activity's main looper, so showGuide runs on the UI thread.
        // The message is ignored while the activity is finishing or a guide is already up.
        handler = new Handler(activity.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean result = true;
                switch (msg.what) {
                    case MSG_CHECK_VIDEO_PLAYBACK_STATUS:
                        if (!(activity.isFinishing()) && !guideShown) {

                            showGuide();
                            Analytics.get().track(new AnalyticsEvent("PlayGuideShow"));
                        }
                        break;

                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });
    }

    protected TopChartContract.Presenter createPresenter3(Bundle savedInstanceState) {
        presenter = new TopChartPresenter(new TopListTimingListener(this,
                ((AppComponent) ComponentProvider.get(getContext())).getTracker()));
        return presenter;
    }

    @Override
    protected String getViewName() {
        return "TopChart";
    }

    @Override
    public void onSuccess(ActionResult actionResult, Object o) {

    }

    @Override
    public void onError(ActionResult actionResult, Throwable throwable) {

    }

    @Override
    public void onError(Throwable throwable, boolean hasData) {
        // Retries only when data is already shown, and at most three times in a row: the fourth
        // failure with no load in between goes straight to the base handler. Each retry calls
        // loadPage(true, 2), and the base onError runs on every failure.
        if (hasData && (retryCount < 3)) {
            retryCount++;
            presenter.loadPage(true, 2);
        }
        super.onError(throwable, hasData);
    }

    private void showGuide() {

        // The button becomes the showcase's end button, and its click listener is attached after
        // the showcase is built.
        Button confirm = new Button(activity);
        confirm.setTextColor(activity.getResources().getColor(R.color.teal_200));
        final View anchor = activity.findViewById(R.id.song_info_layout);
        // Nothing is shown when song_info_layout is missing or the fragment is not added and
        // visible. guideShown then stays false, so a later message can try again.
        if (anchor != null && isAdded() && isVisible()) {
            ViewTarget targetPlayer = new ViewTarget(anchor);

            guideTour = new ShowcaseView.Builder(activity)
                    .withMaterialShowcase()
                    .setTarget(targetPlayer)
                    .setContentTitle("Non stop work.")
                    .setContentText("Floating music player, non stop your work!")
                    .replaceEndButton(confirm)
                    .setShowcaseDrawer(new CircleBitmapDrawer(activity.getResources(), activity.getTheme()))
                    .setStyle(R.style.CustomShowcaseThemeWhite).build();
            guideShown = true;

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning this preference off stops onLoaded from scheduling the guide again.
                    PreferenceHelper.putBoolean("show_guide_video", false);
                    if (currentSong != null) {
                        // Replays the first loaded song through this fragment's handleIntent, with
                        // the anchor as the view, and tracks the click.
                        handleIntent(new Intent("song_clicked"), anchor, currentSong);
                        Analytics.get().track(new AnalyticsEvent("PlayGuideClick"));
                    }
                    if (guideTour != null && guideTour.isShowing()) {
                        guideTour.hide();
                        guideShown = false;
                    }
                }
            });

        }
    }

    @Override
    public void onLoaded(List items, boolean isEmpty, boolean isPageResult) {
        retryCount = 0;
        super.onLoaded(items, isEmpty, isPageResult);
        // An empty list leaves first as null, since get(0) throws on an empty list.
        DisplayItem first = items.isEmpty() ? null : (DisplayItem) items.get(0);
        if (first != null && first instanceof Song) {
            currentSong = (Song) first;
        }
        // The message is posted 500 ms later, only when both checks pass, show_guide_video is
        // still true (default true) and PLAYBACK_DURATION is 0 (default 0). It is posted again on
        // every load while these hold, and guideShown filters out repeats.
        if (AppUtils
                .isWithinDays(getContext(), 2) && OverlayPermission.canDrawOverlays()) {
            final int playBackState =
                    PreferenceHelper.getInt("PLAYBACK_DURATION", 0);
            if (PreferenceHelper.getBoolean("show_guide_video", true) && playBackState == 0)
                handler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_PLAYBACK_STATUS, 500);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending guide messages are dropped with the view, so showGuide does not run after the
        // view is gone.
        if (handler.hasMessages(MSG_CHECK_VIDEO_PLAYBACK_STATUS)) {
            handler.removeMessages(MSG_CHECK_VIDEO_PLAYBACK_STATUS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected RecyclerView.Adapter createAdapter() {

        return new CompositeAdapter<>(new TopChartAdapter());
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected boolean shouldRecordScreen() {
        return false;
    }

}
