package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Play services' token source: the signed-in local account gets the token
 * "local." + its e-mail + "/" + the scope asked for, spaces as commas. The stand-in web service
 * (stubs/server) accepts it for that account and those scopes.
 */
public final class GoogleAuthUtil {
    public static String signedIn;

    public static String getToken(Context context, String email, String scope) throws IOException, GoogleAuthException {
        if (email == null || !email.equals(signedIn)) throw new GoogleAuthException("not signed in: " + email);
        return "local." + email + "/" + scope.replace(' ', ',');
    }
}
