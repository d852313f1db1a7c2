/*
 * Signs the user in with a Google account and then with Firebase, on a transparent screen that
 * opens the Google chooser as soon as it is created. onCreate builds sign-in options that ask for
 * an ID token and the email, clears any Firebase session, attaches an auth-state listener and
 * launches the sign-in intent under request code 9001. onActivityResult turns a successful Google
 * result into a Firebase credential and signs in with it. A failed result runs a dialog task and
 * closes the screen.
 */
package com.belbetor.android.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.belbetor.android.R;

import unnamed.ActivityCompleteListener;
import unnamed.DialogRunnable;
import unnamed.GoogleAuthStateListener;
import unnamed.ShowDialogRunnable;

public class GoogleSignInActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    public static final int DEFAULT_CODE = 0;
    public MaterialDialog dialog;

    public GoogleAuthStateListener authStateListener;
    public GoogleApiClient googleApiClient;

    public FirebaseAuth auth;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 must match the code passed to startActivityForResult in onCreate; results with
        // other codes are ignored.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.getId());
                runOnUiThread(new ShowDialogRunnable(this));

                // The ID token is present only because onCreate asked for it with requestIdToken;
                // the access token argument is left null.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                auth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new ActivityCompleteListener(25, this));
            } else {
                runOnUiThread(new DialogRunnable(22, this));
                // On failure the screen closes and no Firebase sign-in is attempted.
                finish();
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("GoogleActivity", "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        GoogleSignInOptions optionsBuilder = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
        )
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed above.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, optionsBuilder)
                .build();

        auth = FirebaseAuth.getInstance();
        // Any earlier Firebase session is cleared before the new listener is attached.
        auth.signOut();
        authStateListener = new GoogleAuthStateListener(this);
        auth.addAuthStateListener(authStateListener);

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);

        startActivityForResult(signInIntent, 9001);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops Firebase from calling back into this destroyed activity.
        if (authStateListener != null) {
            auth.removeAuthStateListener(authStateListener);
        }
    }
}
