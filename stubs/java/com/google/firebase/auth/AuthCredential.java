// Stand-in for Firebase Auth's AuthCredential: a provider's token to sign in with.
package com.google.firebase.auth;

public final class AuthCredential {

    /** Provider id, "google.com" or "facebook.com". */
    final String provider;
    /** Form-encoded account claims issued by the provider's sign-in stand-in; may be null. */
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
