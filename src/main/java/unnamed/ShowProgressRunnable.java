/*
 * Builds an indeterminate progress dialog the user cannot cancel for LoginActivity, shows it, and
 * keeps it in activity.dialog.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.R;
import com.belbetor.android.ui.activity.auth.LoginActivity;

/**
 * Shows the login screen's progress dialog while the sign-in goes on;
 * DialogRunnable dismisses it.
 */
public final class ShowProgressRunnable implements Runnable {
    public final LoginActivity activity;

    public ShowProgressRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        // show() must run on the UI thread; the returned dialog is the one the dismissing code
        // later reads from this field.
        activity.dialog = new MaterialDialog.Builder(activity)
                .content(R.string.please_wait_authenticating_user)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }
}
