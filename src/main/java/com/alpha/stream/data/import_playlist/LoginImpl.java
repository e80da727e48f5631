/*
 * Runs Google sign-in and then imports the user's YouTube playlists. The constructor connects a
 * GoogleApiClient that asks for the YouTube read-only scope, and onSignInSuccess launches the
 * sign-in intent. onSignIn gets an OAuth token off the main thread, stores it, and calls
 * fetchPlaylists, which starts a PlaylistImporter. Its fetchCallback shows a picker dialog, and a
 * tap there calls importPlaylist with the chosen name and id. The token, the current
 * progressDialog and playlistFetcher are shared between these phases, and import outcomes are
 * forwarded to every listener.
 */
package com.alpha.stream.data.import_playlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.ActionResult;
import unnamed.ActivityNavigator;
import unnamed.ErrorLogger;
import unnamed.ImportStats;
import unnamed.MapFunction;
import unnamed.NetworkUtils;
import unnamed.PlaylistImporter;
import unnamed.PlaylistItem;
import unnamed.ResourceText;
import unnamed.ResultCallbackRegistry;
import unnamed.ResultListener;
import unnamed.SignInCallback;

public class LoginImpl implements SignInCallback {

    /**
     * Only scopes[0] is appended to the getToken scope string, so any added entry would reach the
     * credential but not the token request.
     */
    private static final String[] scopes = {
            "https://www.googleapis.com/auth/youtube.readonly"
    };

    private Activity activity;
    private Context context;
    private GoogleApiClient apiClient;
    /**
     * Starts empty and is replaced on the main thread in onSignIn's subscriber just before
     * fetchPlaylists passes it to the importer.
     */
    private String token = "";
    /**
     * Null until the first fetchPlaylists call; onPlaylistsLoaded hands it to the picker so a tap
     * goes back to the importer that loaded the list.
     */
    private ResultListener playlistFetcher;
    /**
     * One field serves both the login spinner and the fetch spinner; each ProgressDialog.show
     * overwrites it, so later dismiss calls reach only the latest dialog.
     */
    private ProgressDialog progressDialog;
    private List<ResultCallbackRegistry.ResultCallback> listeners;
    /**
     * Outcomes of the import itself go to the listeners, while the two listing outcomes only drive
     * the picker and the spinner.
     */
    private PlaylistImporter.ImportCallback fetchCallback = new PlaylistImporter.ImportCallback() {

        @Override
        public void onImportSuccess() {
            // Every registered listener gets its own ActionResult flagged true, and listeners must
            // be non-null by the time an import ends.
            for (ResultCallbackRegistry.ResultCallback callback : listeners) {
                ActionResult actionResult = new ActionResult("action_import_Youtube_playlist", true, null);
                callback.onSuccess(actionResult, (Object) null);
            }
            Toast.makeText(context, "Import YouTube playlist success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onImportFailure() {
            for (ResultCallbackRegistry.ResultCallback callback : listeners) {
                ActionResult actionResult = new ActionResult("action_import_Youtube_playlist", false, null);
                callback.onError(actionResult, null);
            }
            Toast.makeText(context, ResourceText.getString(context, R.string.sytube_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPlaylistsLoaded(List<PlaylistItem> playlistItems) {
            // A null list skips both the picker and the count logging, but the spinner below is
            // still closed.
            if (playlistItems != null) {
                showPlaylistDialog(playlistItems, playlistFetcher);
                ImportStats.logPlaylistCount(playlistItems.size());
            }
            // The spinners are shown as cancelable, so the user may already have closed this one
            // with back; isShowing avoids dismissing it twice.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPlaylistLoadFailure() {
            Toast.makeText(context, ResourceText.getString(context, R.string.load_playlist_failed), Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Toasts and resource lookups use the application context, while dialogs and
     * startActivityForResult need the Activity itself.
     */
    public LoginImpl(Activity activity, List<ResultCallbackRegistry.ResultCallback> listeners) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.listeners = listeners;

        // The server client id becomes the audience of the requested ID token.
        String clientId = ResourceText.getString(activity, R.string.server_client_id);
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestProfile().requestIdToken(clientId)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.readonly"))
                        .build();
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
        // Connecting starts here, so the connection is already under way when onSignInSuccess asks
        // for the sign-in intent.
        apiClient.connect();
    }

    @Override
    public void onSignInSuccess() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // The result comes back to the activity's onActivityResult, which has to match request
        // code 1212 to route it.
        activity.startActivityForResult(signInIntent, 1212);
    }

    @Override
    public void onSignIn(final GoogleSignInAccount account) {
        String title = activity.getResources().getString(R.string.title_loading);
        String message = "login ...";
        // This dialog is indeterminate and cancelable, and it stays up until the token subscriber
        // closes it.
        progressDialog = ProgressDialog.show(activity, title, message, true, true);

        // Emits the single given account and never calls onCompleted, so only the onNext path
        // matters downstream.
        Observable.create(new Observable.OnSubscribe<GoogleSignInAccount>() {
            @Override
            public void call(Subscriber<? super GoogleSignInAccount> subscriber) {
                subscriber.onNext(account);
            }
        })
                .map(new MapFunction<GoogleSignInAccount, String>() {
                    @Override
                    public String call(GoogleSignInAccount googleSignInAccount) {
                        String email = googleSignInAccount.getEmail();
                        // This local shadows the field. An IOException, a GoogleAuthException or a
                        // null Android account all end with this empty string being emitted, and
                        // fetchPlaylists still runs with it.
                        String token = "";

                        try {
                            GoogleAccountCredential credential =
                                    GoogleAccountCredential.usingOAuth2(App.getAppContext(),
                                            Arrays.asList(scopes)).setBackOff(new ExponentialBackOff());

                            if (googleSignInAccount.getAccount() != null) {
                                credential.setSelectedAccount(googleSignInAccount.getAccount());
                                // GoogleAuthUtil.getToken blocks on the network, which is why this
                                // map runs on Schedulers.io() and its result is observed on the
                                // main thread.
                                token = GoogleAuthUtil.getToken(context, email, "oauth2:profile email " + scopes[0]);
                            }
                        } catch (IOException transientEx) {
                            transientEx.printStackTrace();
                        } catch (GoogleAuthException e) {
                            Log.d("stream", "call: " + e.getMessage());
                        }
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback<String>() {
                    @Override
                    public void call(String s) {
                        // The login spinner is closed before fetchPlaylists overwrites
                        // progressDialog. Otherwise the reference would be lost and that dialog
                        // would stay on screen.
                        token = s;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        fetchPlaylists();
                    }
                }, new ActionCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only throwables that escape the map's try block arrive here. The spinner
                        // closes and no playlist fetch starts.
                        Log.d("stream", "getToken: ", throwable);
                        ErrorLogger.log("get token:" + throwable.getMessage());
                        Toast.makeText(context, ResourceText.getString(context, R.string.get_token_failed), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    private void fetchPlaylists() {
        // This only warns the user; it does not return, so the importer is still created and asked
        // to load.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, ResourceText.getString(context, R.string.import_no_internet), Toast.LENGTH_SHORT).show();
        }

        playlistFetcher = new PlaylistImporter(activity, token, fetchCallback);
        playlistFetcher.loadPlaylists();

        String title = activity.getResources().getString(R.string.title_loading);
        String message = "get your YouTube playlists ...";
        // This spinner is closed by onPlaylistsLoaded or onPlaylistLoadFailure in fetchCallback.
        progressDialog = ProgressDialog.show(activity, title, message, true, true);
    }

    /** Dialog to select playlist*/
    public void showPlaylistDialog(List<PlaylistItem> playlistItems, ResultListener callback) {

        // The three arrays are index-aligned with the list, so tapping row 2 uses names[2] and
        // ids[2].
        if (playlistItems != null) {
            final String[] names = new String[playlistItems.size()];
            final String[] ids = new String[playlistItems.size()];
            final String[] videos = new String[playlistItems.size()];

            for (int i = 0; i < playlistItems.size(); i++) {
                names[i] = playlistItems.get(i).getName();
                ids[i] = playlistItems.get(i).getId();
                videos[i] = playlistItems.get(i).getVideos();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResourceText.getString(context, R.string.items_list));
            builder.setItems(names, createPlaylistClickListener(callback, names, ids, videos));

            AlertDialog dialog = builder.create();
            // Tapping outside the dialog does not close it, but the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Toast.makeText(context, ResourceText.getString(context, R.string.load_playlist_failed), Toast.LENGTH_SHORT).show();
            ErrorLogger.log("playlist is null");
        }
    }

    /**
     * Handles click action on playlist item
     */
    public DialogInterface.OnClickListener createPlaylistClickListener(final ResultListener callback, final String[] names, final String[] ids, final String[] videos) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int which) {
                // As in fetchPlaylists, a missing network only shows a toast, and the import below
                // still runs.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, ResourceText.getString(context, R.string.import_no_internet), Toast.LENGTH_SHORT).show();
                }

                if (callback != null) {
                    // which is the index of the tapped row. With a null callback, a tap just
                    // closes the list dialog.
                    callback.importPlaylist(names[which], ids[which]);
                }
            }
        };
    }


    @Override
    public void onSignInFailure() {
        // This dialog cannot be cancelled, so the user must press Cancel or Download, and Download
        // opens the store page for the Google Play services package.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceText.getString(context, R.string.import_youtube_failed))
                .setMessage(ResourceText.getString(context, R.string.dialog_need_google_play_service))
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityNavigator.openMarketPage(context, "com.google.android.gms");
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
