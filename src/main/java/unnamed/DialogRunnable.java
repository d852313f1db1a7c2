/*
 * Picks the dialog field of one of three activity classes by the kind number and dismisses it. The
 * cast is not checked, so the caller must pass an activity whose class matches the kind.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.auth.FacebookLoginActivity;
import com.belbetor.android.ui.activity.auth.GoogleSignInActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;

/**
 * Dismisses the progress dialog of the activity; the kind says which activity it is: 26 login,
 * 22 Google sign-in, 17 Facebook login.
 */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public DialogRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MaterialDialog dialog;
        switch (kind) {
            case 17:
                dialog = ((FacebookLoginActivity) activity).dialog;
                break;
            case 22:
                dialog = ((GoogleSignInActivity) activity).dialog;
                break;
            // Any kind other than 17 or 22, not only 26, is treated as the login screen.
            default:
                dialog = ((LoginActivity) activity).dialog;
                break;
        }
        // The dialog is only there once one of the show runnables has run.
        if (dialog != null) {
            // The field still holds the dismissed dialog afterwards; it is not cleared here.
            dialog.dismiss();
        }
    }
}
