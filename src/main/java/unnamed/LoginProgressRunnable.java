/*
 * Builds a non-cancelable, indeterminate MaterialDialog and stores it in the activity's dialog
 * field, where DialogRunnable kind 17 later finds it.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.R;
import com.belbetor.android.ui.activity.auth.FacebookLoginActivity;

/**
 * Shows the Facebook login screen's progress dialog while the sign-in goes on;
 * DialogRunnable dismisses it.
 */
public final class LoginProgressRunnable implements Runnable {
    public final FacebookLoginActivity activity;

    public LoginProgressRunnable(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FacebookLoginActivity activity = this.activity;
        // The dialog is reachable later only through this field; a second run replaces the field
        // with the new dialog.
        activity.dialog = new MaterialDialog.Builder(activity)
                .content(R.string.please_wait_authenticating_user)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }
}
