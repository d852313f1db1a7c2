/*
 * Button callback for the missing Play services dialog; each button acts through the HomeActivity
 * given at construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.HomeActivity;

/**
 * The missing Play services dialog: Download opens the Play services page of the store; No closes
 * the home screen.
 */
public final class PlayServicesDialogCallback extends MaterialDialog.ButtonCallback {
    public final HomeActivity activity;

    public PlayServicesDialogCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // The market: scheme is opened by the store app at the package named by id.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.gms")));
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        // Declining finishes the home screen itself, not only the dialog.
        activity.finish();
    }
}
