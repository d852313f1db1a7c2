/*
 * A Firebase auth listener for the Facebook flow. onAuthStateChanged does nothing while there is
 * no current user, so it does not matter whether the listener is registered before or after
 * sign-in. When a user appears, its profile is copied into a UserModel that travels in the result
 * intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.belbetor.android.model.UserModel;
import com.belbetor.android.ui.activity.auth.FacebookLoginActivity;

/**
 * Once Firebase has a signed-in user, returns it to the login screen as the "user" extra of a
 * RESULT_OK and finishes the Facebook login screen.
 */
public final class AuthStateChangeListener implements FirebaseAuth.AuthStateListener {
    public final FacebookLoginActivity activity;

    public AuthStateChangeListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        // The listener is also called when it is added, with no user yet.
        if (user != null) {
            UserModel userModel = new UserModel();
            userModel.username = user.getEmail();
            userModel.name = user.getDisplayName();
            // The photo is optional; picture_url keeps its default when Firebase has none.
            if (user.getPhotoUrl() != null) {
                userModel.picture_url = user.getPhotoUrl().toString();
            }
            // Unlike the Google listener, this flow also fills fb_userid, taking it from the first
            // entry of the provider data list.
            userModel.fb_userid = user.getProviderData().get(0).getUid();

            Intent data = new Intent();
            data.putExtra("user", userModel);
            // The result is set before finish so that the calling screen receives it.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
