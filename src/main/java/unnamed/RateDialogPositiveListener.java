/*
 * Button callback that opens the store listing for getPackageName, so it follows whatever
 * application id is installed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "Rate now": opens this app's page of the store.
 */
public final class RateDialogPositiveListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;

    public RateDialogPositiveListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The dialog and rate_show are left as they are; only the store page is opened.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
