/*
 * Dexter listener for the splash screen's permission request: when the report arrives it writes
 * the first-launch flag through the activity's settings, saves them, and hands control back to the
 * activity's launchNext.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.belbetor.android.ui.activity.SplashScreenActivity;

import java.util.List;

/**
 * First-launch permission result: whatever was granted, the first launch is marked done and the
 * splash sequence starts.
 */
public final class PermissionResultListener implements MultiplePermissionsListener {
    public final SplashScreenActivity activity;

    public PermissionResultListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // The report is never read, so a denial takes the same path as a grant.
        activity.settings.isFirstLaunch = false;
        // The flag is stored before launchNext runs, whatever that call then does.
        activity.settings.save();
        activity.launchNext();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without showing a rationale lets the request go on, so onPermissionsChecked
        // still arrives.
        token.continuePermissionRequest();
    }
}
