/*
 * A handler on HomeActivity's looper that acts on two message codes. Code 99 starts the update
 * check and updates the launch statistics in the saved settings. Code 9 builds the update offer
 * from KamusApp.serverVersion and the process-wide remind-later flag. The activity is passed to
 * CheckUpdateConn as both of its arguments.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.conn.CheckUpdateConn;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.utils.Utils;

/**
 * Home handler. Message 99 starts the update check and counts the launch for the rate prompt;
 * message 9 offers the newer version found by the check, unless the user chose to be reminded
 * later.
 */
public final class MainThreadHandler extends Handler {
    public final HomeActivity activity;

    public MainThreadHandler(HomeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 99:
                // The check runs asynchronously, so its result arrives after the statistics below
                // have been saved.
                new CheckUpdateConn(activity, activity).execute();

                // The first launch date is set once; the rate dialog comes on every fifth launch
                // until the user declines it.
                SettingData settings = activity.settingData;
                // Zero marks settings that have never recorded a launch; later launches keep the
                // first date.
                if (settings.date_firstlaunch == 0) {
                    settings.date_firstlaunch = System.currentTimeMillis();
                }
                // Example: launch_count goes from 4 to 5 and is saved; 5 % 5 == 0, so the dialog
                // shows if rate_show is still true. Counts 6 to 9 show nothing.
                settings.launch_count++;
                // Saved before the dialog appears, so the count is kept even if the user leaves at
                // the prompt.
                settings.save();
                if (settings.rate_show && settings.launch_count % 5 == 0) {
                    Utils.showRateDialog(activity);
                }
                return;
            case 9:
                // isRemindLater lives in KamusApp and is only ever set to true here, so one
                // "later" suppresses the offer for every following message 9.
                if (!KamusApp.isRemindLater) {
                    new MaterialDialog.Builder(activity)
                            .title(activity.getString(R.string.app_name))
                            .content("A new version (" + KamusApp.serverVersion + ") of this application is available.\n\nPlease click Download button below to download it.")
                            .positiveText("Download")
                            .negativeText(R.string.remind_me_later)
                            .callback(new UpdateDialogCallback(activity))
                            .show();
                }
                return;
        }
    }

    /**
     * Download opens the address the update check stored; later keeps the offer away for the
     * rest of the process.
     */
    private static final class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
        private final HomeActivity activity;

        UpdateDialogCallback(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPositive(MaterialDialog dialog) {
            // The address is read from the settings when the button is pressed, not when the
            // dialog is built.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.settingData.appDownloadUrl)));
        }

        @Override
        public final void onNegative(MaterialDialog dialog) {
            KamusApp.isRemindLater = true;
        }
    }
}
