/*
 * Supplies shared plumbing for fragments: intent forwarding to a handler, registration for
 * activity result callbacks, and view analytics. onAttach wires the handler, the callback registry
 * and the page tracker from the host context, and onDetach undoes the registration and clears
 * them, so these hold only between attach and detach. onResume and onStart report the name given
 * by getViewName along two separate tracking paths.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alpha.stream.App;

import java.util.Map;

/**
 * Base class for {@link Fragment}s.
 *
 * @see ResultCallbackRegistry.ResultCallback
 */
public abstract class BaseFragment extends Fragment implements ResultCallbackRegistry.ResultCallback, IntentViewHandler {

    private IntentViewHandler intentHandler;

    private ResultCallbackRegistry mCallbackRegistry;

    private FragmentActivity mActivity;

    /**
     * A handler set here takes precedence over the host context in onAttach, but onDetach clears
     * it, so it must be set again before a later attach.
     */
    public void setIntentHandler(IntentViewHandler intentHandler) {
        this.intentHandler = intentHandler;
    }

    private EventTracker tracker = Analytics.getTracker();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (intentHandler == null && (context instanceof IntentViewHandler)) {
            intentHandler = (IntentViewHandler) context;
        }

        if (context instanceof ResultCallbackRegistry) {
            mCallbackRegistry = (ResultCallbackRegistry) context;
            mCallbackRegistry.addCallback(this);
        }

        // The cast assumes the host context is a FragmentActivity.
        mActivity = (FragmentActivity) context;
        service = ((AppComponent) InjectorRegistry.get(context.getApplicationContext())).getTracker();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mCallbackRegistry != null) {
            mCallbackRegistry.removeCallback(this);
        }
        intentHandler = null;
        mCallbackRegistry = null;
        mActivity = null;
    }

    @Override
    public boolean handleIntent(Intent intent, View source, Object arg) {
        // Returns false when no handler is attached, so intents raised after detach are dropped.
        return intentHandler != null && (intentHandler.handleIntent(intent, source, arg));
    }

    /**
     * Returns the activity that currently hosts this fragment.
     */
    public FragmentActivity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldTrackView()) {
            Map<String, String> paraMap = new AnalyticsEvent("OpenView_v2");
            paraMap.put("viewName", getViewName());
            tracker.track(paraMap);
            // The Statistics entry is logged only when AppUtils reports that a day has passed,
            // while the OpenView_v2 event is sent on every resume.
            if(AppUtils.isOneDayPassed(App.getAppContext())) {
                Statistics.logView(getViewName());
            }
        }
    }

    protected boolean shouldTrackView() {
        return true;
    }

    protected boolean shouldRecordScreen() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(shouldRecordScreen()){
            // service stays null until onAttach, and an empty view name skips page tracking; the
            // name is lowercased before it is sent.
            if(service != null && !TextUtils.isEmpty(getViewName())) {
                PageViewTracker.trackPage(service, getViewName().toLowerCase());
            }
        }
    }

    private Tracker service;

    /**
     * Returns the view name for analytic tracking purpose.
     */
    protected abstract String getViewName();
}
