/*
 * Signs the user out of Google Sign-In by building a fresh GoogleApiClient, signing out once it
 * connects, and disconnecting afterwards. Success resets the stored account preferences and passes
 * an "action_sign_out_success" result to the callbacks from setCallbacks. Any outcome clears those
 * callbacks, so they have to be set again before each signOut.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.alpha.stream.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class SignOutHelper {
    private List<ResultCallbackRegistry.ResultCallback> callbacks;

    public void signOut(final Context context) {
        // Options are built on each call and request email, profile, an ID token and the read-only
        // YouTube scope.
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.readonly"))
                .build();
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Registered before connect() so onConnected cannot be missed.
        googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // Unregistering first keeps a later reconnection from starting another sign-out.
                googleApiClient.unregisterConnectionCallbacks(this);
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallbacks<Status>() {
                    @Override
                    public void onSuccess(Status status) {
                        Toast.makeText(context, "signout success", Toast.LENGTH_SHORT).show();
                        // GOOGLE_ACCOUNT is written twice: callbacks see the formatted text, then
                        // the plain string replaces it after they run.
                        PreferenceHelper.putString("GOOGLE_ACCOUNT",
                                ResourceText.getFormattedString(context, R.string.sign_in_to_enjoy, new int[] {}));
                        PreferenceHelper.putString("USER_NAME", "");
                        PreferenceHelper.putString("USER_PHOTO_URL", "");
                        if (callbacks != null) {
                            for (ResultCallbackRegistry.ResultCallback callback : callbacks) {
                                callback.onSuccess(new ActionResult("action_sign_out_success", true, null), null);
                            }
                        }
                        callbacks = null;
                        PreferenceHelper.putString("GOOGLE_ACCOUNT", ResourceText.getString(context, R.string.sign_in_to_enjoy));
                        googleApiClient.disconnect();
                    }

                    @Override
                    public void onFailure(Status status) {
                        Toast.makeText(context, "signout fail", Toast.LENGTH_SHORT).show();
                        callbacks = null;
                        googleApiClient.disconnect();
                    }
                });
            }

            @Override
            public void onConnectionSuspended(int i) {
                googleApiClient.unregisterConnectionCallbacks(this);
                callbacks = null;
                googleApiClient.disconnect();
            }
        });
        googleApiClient.connect();
    }

    /**
     * Stores the given list itself; the next signOut uses it and then clears it.
     */
    public void setCallbacks(List<ResultCallbackRegistry.ResultCallback> callbacks) {
        this.callbacks = callbacks;
    }
}
