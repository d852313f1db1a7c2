/*
 * Positive-button callback that sets RESULT_OK and finishes UserProfileActivity, handing control
 * back to its caller.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.UserProfileActivity;

/**
 * OK on the profile's "you are signed out" dialog: the profile closes with RESULT_OK.
 */
public final class SignOutCallback extends MaterialDialog.ButtonCallback {
    public final UserProfileActivity activity;

    public SignOutCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
