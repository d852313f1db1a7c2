// Stand-in for Firebase Auth's FirebaseAuth: signs in with a credential whose token carries the account
// (form-encoded claims sub, email, name, picture, issued by the Google / Facebook sign-in stand-ins), keeps
// the current user in memory and tells auth state listeners on the main thread.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    /**
     * No FirebaseApp is needed here, while the library's getInstance throws IllegalStateException
     * before the default FirebaseApp is initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is told the current state at once (posted), then of every change. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        if (currentUser != null) {
            setCurrentUser(null);
        }
    }

    /**
     * Fails when the credential's token is absent, empty or names no account ("sub"); otherwise the user
     * is the token's account, with a uid that is the same on every sign-in of that account.
     */
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        String token = credential.token;
        Uri claims = token == null || token.isEmpty() ? null : Uri.parse("?" + token);
        String providerUid = claims == null ? null : claims.getQueryParameter("sub");
        if (providerUid == null || providerUid.isEmpty()) {
            // A plain FirebaseException, where the library reports a bad credential with
            // subclasses such as FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new FirebaseException(
                    "The " + credential.provider + " credential is malformed or names no account."));
        }
        String picture = claims.getQueryParameter("picture");
        UserInfo profile = new ProviderProfile(providerUid, credential.provider,
                claims.getQueryParameter("email"), claims.getQueryParameter("name"),
                picture == null ? null : Uri.parse(picture));
        // Derived from provider and account, where the library's uid is assigned by the Firebase
        // service.
        String uid = UUID.nameUUIDFromBytes((credential.provider + ":" + providerUid)
                .getBytes(StandardCharsets.UTF_8)).toString();
        FirebaseUser user = new FirebaseUser(uid, profile);
        // The task is complete on return and the user is set at once; the library completes it
        // later, after a call to the service.
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    /** A user's profile at the provider it signed in with. */
    private static final class ProviderProfile implements UserInfo {
        private final String uid;
        private final String providerId;
        private final String email;
        private final String displayName;
        private final Uri photoUrl;

        ProviderProfile(String uid, String providerId, String email, String displayName, Uri photoUrl) {
            this.uid = uid;
            this.providerId = providerId;
            this.email = email;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }
    }
}
