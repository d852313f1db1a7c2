// Stand-in for Firebase Auth's GoogleAuthProvider: a credential from a Google sign-in.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /** The account is read from the ID token; the access token is not used by this stand-in. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
