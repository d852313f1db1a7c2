// Stand-in for the Facebook SDK's LoginManager. There is no Facebook service here: the login intent
// (ACTION_LOGIN, request code LOGIN_REQUEST_CODE, the asked permissions in EXTRA_PERMISSIONS) is answered by
// the host. RESULT_CANCELED cancels; an EXTRA_ERROR message is an error; otherwise the result intent names
// the account (EXTRA_USER_ID, required; EXTRA_EMAIL, EXTRA_NAME, EXTRA_PICTURE) and the access token is
// issued here from it: a form-encoded string of the claims sub, email, name and picture, which the
// Firebase Auth stand-in reads.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PICTURE = "picture";
    public static final String EXTRA_ERROR = "error";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The SDK has not been initialized, call FacebookSdk.sdkInitialize first.");
        }
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                deliver(resultCode, data, callback);
                return true;
            }
        });
    }

    /**
     * The SDK refuses a publish or manage permission here with a FacebookException; this stub
     * passes every permission on unchecked.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    private static void deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (userId == null) {
            callback.onError(new FacebookException("The login result names no account."));
        } else {
            Uri.Builder claims = new Uri.Builder().appendQueryParameter("sub", userId);
            appendClaim(claims, "email", data.getStringExtra(EXTRA_EMAIL));
            appendClaim(claims, "name", data.getStringExtra(EXTRA_NAME));
            appendClaim(claims, "picture", data.getStringExtra(EXTRA_PICTURE));
            String token = claims.build().getEncodedQuery();
            // The SDK also makes the new token the current AccessToken; this stub only hands it to
            // the callback.
            callback.onSuccess(new LoginResult(new AccessToken(token, userId)));
        }
    }

    private static void appendClaim(Uri.Builder claims, String name, String value) {
        if (value != null) {
            claims.appendQueryParameter(name, value);
        }
    }
}
