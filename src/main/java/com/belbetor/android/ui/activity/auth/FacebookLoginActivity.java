/*
 * Signs the user in with Facebook on a transparent screen as soon as it is created, with Firebase
 * watched for the outcome. onCreate clears any Firebase session, registers an auth-state listener
 * and a Facebook login callback, then starts the login at once. The Facebook result comes back
 * through onActivityResult, which hands it to the shared CallbackManager so the registered
 * callback can run.
 */
package com.belbetor.android.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.belbetor.android.R;

import java.util.Arrays;

import unnamed.AuthStateChangeListener;
import unnamed.FacebookLoginCallback;

public class FacebookLoginActivity extends AppCompatActivity {

    public FirebaseAuth auth;
    public AuthStateChangeListener authStateListener;
    public CallbackManager callbackManager;

    public MaterialDialog dialog;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this hand-off, the callback registered in onCreate never receives the login
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before LoginManager is used below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_transparent);

        auth = FirebaseAuth.getInstance();
        // Any earlier Firebase session is cleared before the listener is attached.
        auth.signOut();
        authStateListener = new AuthStateChangeListener(this);
        auth.addAuthStateListener(authStateListener);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookLoginCallback(this));
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authStateListener != null) {
            auth.removeAuthStateListener(authStateListener);
        }
    }
}
