/*
 * Splash-screen handler chosen by kind. Kind 5 decides, at navigation time, whether the dictionary
 * is loaded in full, updated, or left as it is. The activity is passed to both connections twice,
 * as context and as the receiver of their result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belbetor.android.conn.DownloadDictionaryDataConn;
import com.belbetor.android.conn.DownloadDictionaryDataUpdateConn;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.SplashScreenActivity;
import com.belbetor.android.utils.Utils;

/**
 * Splash handler. Kind 5, on MSG_NAVIGATE: with no last_update the bundled dictionary is loaded;
 * otherwise, when online, the changes since last_update are fetched; offline the splash goes on
 * to home. Both loads report to the splash, which then navigates.
 */
public final class MessageDelayHandler extends Handler {
    public final SplashScreenActivity activity;
    public final int kind;

    public MessageDelayHandler(SplashScreenActivity activity, Looper looper, int kind) {
        super(looper);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 5:
                // Other message codes are ignored under kind 5.
                if (msg.what == SplashScreenActivity.MSG_NAVIGATE) {
                    SettingData settings = activity.settings;
                    // A last_update of 0 means no dictionary data has been stored yet, so the full
                    // load runs without any connection check.
                    if (settings.last_update == 0) {
                        new DownloadDictionaryDataConn(activity, activity).execute();
                    } else if (Utils.checkConn(activity)) {
                        new DownloadDictionaryDataUpdateConn(activity, settings.last_update, activity).execute();
                    } else {
                        activity.navigateAfterSplashDelay();
                    }
                }
                return;
        }
    }
}
