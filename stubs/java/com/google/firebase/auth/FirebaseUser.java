// Stand-in for Firebase Auth's FirebaseUser: the signed-in user, with the profile of the provider it signed
// in with.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class FirebaseUser implements UserInfo {

    private final String uid;
    private final UserInfo provider;

    FirebaseUser(String uid, UserInfo provider) {
        this.uid = uid;
        this.provider = provider;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return provider.getEmail();
    }

    @Override
    public String getDisplayName() {
        return provider.getDisplayName();
    }

    @Override
    public Uri getPhotoUrl() {
        return provider.getPhotoUrl();
    }

    /** One entry: the provider signed in with, whose uid is the provider's own user id. */
    public List<? extends UserInfo> getProviderData() {
        // The library's list also holds an entry for the "firebase" provider itself; this one has
        // only the sign-in provider.
        return Collections.singletonList(provider);
    }
}
