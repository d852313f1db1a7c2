/*
 * Handles the outcome of a Facebook login for FacebookLoginActivity. On success it exchanges the
 * access token for a Firebase credential and signs in. On cancel or error it posts a dialog
 * runnable to the UI thread and closes the activity.
 */
package unnamed;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.belbetor.android.R;
import com.belbetor.android.ui.activity.auth.FacebookLoginActivity;
import com.belbetor.android.utils.Utils;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final FacebookLoginActivity activity;

    public FacebookLoginCallback(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        AccessToken accessToken = result.getAccessToken();
        Log.d("FacebookLogin", "handleFacebookAccessToken:" + accessToken);
        // Progress is posted to the UI thread before the asynchronous sign-in starts.
        activity.runOnUiThread(new LoginProgressRunnable(activity));
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());
        // Passing the activity ties the completion listener to the activity's lifecycle.
        activity.auth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new ActivityCompleteListener(18, activity));
    }

    @Override
    public final void onCancel() {
        activity.runOnUiThread(new DialogRunnable(17, activity));
        activity.finish();
    }

    @Override
    public final void onError(FacebookException exception) {
        activity.runOnUiThread(new DialogRunnable(17, activity));

        // Only the error path shows a long notice before the activity finishes.
        Utils.notifyTheUserLong(activity, activity.getString(R.string.facebook_connection_failed));
        activity.finish();
    }
}
