/*
 * Builds and shows an indeterminate MaterialDialog that the user cannot cancel and stores it in
 * the activity's dialog field, where the dismissing code finds it.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.R;
import com.belbetor.android.ui.activity.auth.GoogleSignInActivity;

/**
 * Shows the Google sign-in screen's progress dialog while the sign-in goes on;
 * DialogRunnable dismisses it.
 */
public final class ShowDialogRunnable implements Runnable {
    public final GoogleSignInActivity activity;

    public ShowDialogRunnable(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GoogleSignInActivity activity = this.activity;
        // progress(true, 0) makes the bar indeterminate and cancelable(false) stops back presses
        // and outside taps from closing it; show() touches views, so run must execute on the UI
        // thread.
        activity.dialog = new MaterialDialog.Builder(activity)
                .content(R.string.please_wait_authenticating_user)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }
}
