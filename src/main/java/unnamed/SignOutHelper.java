package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.alpha.stream.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * Signs out of the Google account and resets the stored account, name and photo preferences.
 */
public class SignOutHelper {
    private List<ActionDispatcher.ResultCallback> callbacks;

    public void signOut(final Context context) {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .b()
                .c()
                .a("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .a(new Scope("https://www.googleapis.com/auth/youtube.readonly"))
                .d();
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.e, gso)
                .b();

        googleApiClient.a(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                googleApiClient.b(this);
                Auth.h.b(googleApiClient).a(new ResultCallbacks<Status>() {
                    @Override
                    public void a(Status status) {
                        Toast.makeText(context, "signout success", Toast.LENGTH_SHORT).show();
                        PreferenceHelper.putString("GOOGLE_ACCOUNT",
                                ResourceFormatter.getFormattedString(context, R.string.default_email, new int[] {}));
                        // Name and photo are reset to empty strings, not removed.
                        PreferenceHelper.putString("USER_NAME", "");
                        PreferenceHelper.putString("USER_PHOTO_URL", "");
                        // callbacks is cleared after success, failure or suspension, so a list
                        // given to setCallbacks is notified at most once and must be set again
                        // before the next sign-out.
                        if (callbacks != null) {
                            for (ActionDispatcher.ResultCallback callback : callbacks) {
                                callback.onSuccess(new ActionResult("action_sign_out_success", true, null), null);
                            }
                        }
                        callbacks = null;
                        // This second write to GOOGLE_ACCOUNT runs after the callbacks and
                        // replaces the formatted value written above.
                        PreferenceHelper.putString("GOOGLE_ACCOUNT", ResourceFormatter.getString(context, R.string.default_email));
                    }

                    @Override
                    public void b(Status status) {
                        Toast.makeText(context, "signout fail", Toast.LENGTH_SHORT).show();
                        callbacks = null;
                    }
                });
            }

            @Override
            public void onConnectionSuspended(int i) {
                googleApiClient.b(this);
                callbacks = null;
            }
        });
        googleApiClient.e();
    }

    public void setCallbacks(List<ActionDispatcher.ResultCallback> callbacks) {
        this.callbacks = callbacks;
    }
}
