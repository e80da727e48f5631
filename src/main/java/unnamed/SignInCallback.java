/*
 * Receives sign-in results: success, the signed-in Google account, or failure.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface SignInCallback {
    void onSignInSuccess();

    void onSignIn(GoogleSignInAccount account);

    void onSignInFailure();
}
