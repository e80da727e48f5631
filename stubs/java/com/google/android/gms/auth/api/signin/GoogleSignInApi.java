package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' Google sign-in: the sign-in intent comes back with the one local
 * account named by the system property "signin.account" (an e-mail); without it the user cancels.
 */
public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("signin.account", System.getProperty("signin.account"));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data.getStringExtra("signin.account");
        if (TextUtils.isEmpty(email)) return new GoogleSignInResult(null, new Status(12501, "sign in cancelled"));
        GoogleAuthUtil.signedIn = email;
        return new GoogleSignInResult(new GoogleSignInAccount(email), new Status(0));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleAuthUtil.signedIn = null;
        return new PendingResult<>(new Status(0));
    }
}
