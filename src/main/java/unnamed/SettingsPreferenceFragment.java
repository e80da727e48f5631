/*
 * Builds the settings screen from an XML preference resource and routes every click and change
 * through a key switch in this fragment. onAttach stores the host activity and, if the host
 * implements IntentViewHandler, a callback that is used for sign-out and feedback. onCreate then
 * injects localStore and wires the listeners. Each change or click is first reported to analytics
 * by its title. The two clear-history actions ask for confirmation in a dialog, then delete on an
 * IO thread behind a progress dialog, which is dismissed on the main thread when the work ends or
 * fails.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import com.github.machinarius.preferencefragment.PreferenceFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows application preferences.
 */
public class SettingsPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Assigned by the injection in onCreate and read only inside the background clear-history
     * callables.
     */
    LocalStore localStore;
    /**
     * Created once in onCreate. showProgress and hideProgress check both null and the current
     * showing state, so repeated calls change nothing.
     */
    private ProgressDialog progressDialog;
    private FragmentActivity activity;
    /**
     * Stays null when the host does not implement IntentViewHandler, and becomes null again after
     * onDetach.
     */
    private IntentViewHandler callback;
    /**
     * Kept as a field so the logout dialog's OK handler can reset its summary after onCreate has
     * returned.
     */
    private Preference googleAccountPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This uses activity, which onAttach sets. The fragment lifecycle runs onAttach before
        // onCreate, so it is non-null here. Injection has to finish before any click can reach
        // localStore.
        AppComponent2 inject = (AppComponent2) ComponentProvider.getComponent(activity.getApplicationContext());
        inject.inject(this);
        // The preference hierarchy must be inflated before the findPreference lookups below, which
        // search it by key.
        addPreferencesFromResource(R.xml.preferences);

        progressDialog = new ProgressDialog(getActivity());

        // Each of these keys must exist in the XML, because the lookup result is used without a
        // null check. Every click on them ends up in onPreferenceClick.
        findPreference("CLEAR_SEARCH_HISTORY").setOnPreferenceClickListener(this);
        findPreference("CLEAR_PLAYBACK_HISTORY").setOnPreferenceClickListener(this);
        findPreference("RATE").setOnPreferenceClickListener(this);
        findPreference("SHARE").setOnPreferenceClickListener(this);
        findPreference("HELP").setOnPreferenceClickListener(this);
        findPreference("FEEDBACK").setOnPreferenceClickListener(this);
        findPreference("BETA_VERSION").setOnPreferenceClickListener(this);

        //region only wifi
        Preference preference = findPreference("ONLY_WIFI");
        // The switch starts from the stored STREAM_ONLY_WIFI flag, or false when nothing is
        // stored. onPreferenceChange writes changes back to that same key.
        boolean streamOnlyWifi = PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false);
        preference.setDefaultValue(streamOnlyWifi);
        preference.setOnPreferenceChangeListener(this);
        //endregion
        googleAccountPreference = findPreference("GOOGLE_ACCOUNT");
        // The summary shows the stored account text or, when none is stored, the sign-in prompt
        // string. That prompt text doubles as the signed-out marker in onPreferenceClick.
        String accEmail = PreferenceHelper.getString("GOOGLE_ACCOUNT", App.getAppContext().getString(R.string.sign_in_to_enjoy));
        googleAccountPreference.setSummary(accEmail);
        googleAccountPreference.setOnPreferenceClickListener(this);

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Tracking runs before the key switch, so a change is reported even for keys that end up
        // rejected.
        trackPreference(preference);
        // Keys are upper-cased before matching, so the XML keys may use any case. Returning true
        // lets the preference keep newValue; returning false for any other key rejects the change.
        switch (preference.getKey().toUpperCase()) {
            case "ONLY_WIFI": {
                PreferenceHelper.putBoolean("STREAM_ONLY_WIFI", (boolean) newValue);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        trackPreference(preference);
        // Handled keys return true and consume the click. Keys not listed fall through to false
        // and leave the click to default handling.
        switch (preference.getKey().toUpperCase()) {
            //region Search history
            case "CLEAR_SEARCH_HISTORY":
                // Deletion starts only from the OK button. Cancel, back or tapping outside close
                // the dialog with no change.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.clear_history_message)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                clearSearchHistory();
                            }
                        })
                        .setCancelable(true)
                        .create()
                        .show();
                return true;
            //endregion
            //region Playback history
            case "CLEAR_PLAYBACK_HISTORY":
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.clear_history_message)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                clearPlaybackHistory();
                            }
                        })
                        .setCancelable(true)
                        .create()
                        .show();
                return true;
            //endregion
            //region Rate
            case "RATE": {
                ActivityNavigator.openMarketPage(getActivity());
                return true;
            }
            //endregion
            //region Google account
            case "GOOGLE_ACCOUNT": {
                String accEmail = PreferenceHelper.getString("GOOGLE_ACCOUNT", App.getAppContext().getString(R.string.sign_in_to_enjoy));
                // Being signed in means the stored value differs from the prompt text. A stored
                // account opens the logout dialog, while the default prompt value only shows a
                // toast asking the user to sign in.
                if (!accEmail.equals(App.getAppContext().getString(R.string.sign_in_to_enjoy))) {
                    new AlertDialog.Builder(activity)
                            .setMessage(App.getAppContext().getString(R.string.confirm_logout_msg))
                            .setNegativeButton(R.string.no, null)
                            .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (callback != null) {
                                        // the account is read again, it may have changed while the dialog was open
                                        if (!PreferenceHelper.getString("GOOGLE_ACCOUNT", App.getAppContext().getString(R.string.sign_in_to_enjoy))
                                                .equals(App.getAppContext().getString(R.string.sign_in_to_enjoy)))
                                            callback.handleIntent(new Intent("Action_sign_out"), null, null);
                                    }

                                    // The summary goes back to the prompt even when no callback is
                                    // attached, so the screen reads signed out whether or not the
                                    // sign-out intent was sent.
                                    googleAccountPreference.setSummary(App.getAppContext().getString(R.string.sign_in_to_enjoy));
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(activity, App.getAppContext().getString(R.string.please_sign_in_with_google), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            //endregion

            //region Share
            case "SHARE": {
                // Shares plain text: the subject is the share string, and the body is a formatted
                // message filled from the app-name and store-link strings. It is wrapped in a
                // chooser, and NEW_TASK lets the chooser start as its own task.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share));
                intent.putExtra(Intent.EXTRA_TEXT,
                        ResourceText.getFormattedString(activity, R.string.share_text_message,
                                new int[]{R.string.app_name, R.string.google_play_store_link}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share)));
                return true;
            }

            //endregion
            //region Help
            case "HELP":

                return true;
            //endregion
            //region Feedback
            case "FEEDBACK": {
                // Feedback is passed to the host as an action-only intent with no target view or
                // extras.
                callback.handleIntent(new Intent("action_feedback"), null, null);
                return true;
            }
            //endregion
            //region Beta version
            case "BETA_VERSION": {
                // The application context is passed so BetaHelper gets a context that outlives
                // this fragment.
                BetaHelper.enableBeta(activity.getApplicationContext());
                return true;
            }
            //endregion

        }
        // Reached only for keys that no case handles.
        return false;
    }

    /**
     * Sends a SettingMenuOperation event whose event_source is the preference title. Preferences
     * with a null or empty title are not tracked. Any exception here is printed and swallowed, so
     * a tracking failure never stops the click or change handling that follows.
     */
    private void trackPreference(Preference preference) {
        try {
            if (preference != null && !TextUtils.isEmpty(preference.getTitle())) {
                AnalyticsEvent evtMenuOp = new AnalyticsEvent("SettingMenuOperation");
                Analytics.getInstance().track(evtMenuOp.add("event_source", (String) preference.getTitle()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; otherwise this cast throws during attach.
        activity = (FragmentActivity) context;
        if (context instanceof IntentViewHandler) {
            callback = (IntentViewHandler) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are cleared so the fragment keeps nothing of a host it has left.
        activity = null;
        callback = null;
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The progress dialog is shown on the main thread before subscribing. The callable then runs
     * on an IO thread, and both the success and the error callback are delivered on the main
     * thread, where each one hides the dialog. A failure therefore closes the dialog with no other
     * notice to the user.
     */
    private void clearPlaybackHistory() {
        showProgress();

        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                localStore.deleteSongs((List) null);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback<Object>() {
                    @Override
                    public void call(Object o) {
                        hideProgress();
                    }
                }, new ActionCallback() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable error) {
                hideProgress();
            }
        });
    }

    /**
     * Follows the same show, delete on IO, hide on main thread sequence as clearPlaybackHistory,
     * but calls deleteSearchKeys on localStore.
     */
    private void clearSearchHistory() {
        showProgress();

        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                localStore.deleteSearchKeys((List) null);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback<Object>() {
                    @Override
                    public void call(Object o) {
                        hideProgress();
                    }
                }, new ActionCallback() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable error) {
                hideProgress();
            }
        });
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}
