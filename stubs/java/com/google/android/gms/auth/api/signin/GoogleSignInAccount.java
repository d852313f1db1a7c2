// Stand-in for Google Play services' GoogleSignInAccount (play-services-auth): the signed-in Google account.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /** Null unless the sign-in options asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }
}
