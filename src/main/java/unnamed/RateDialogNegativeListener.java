/*
 * Button callback that turns off the rate prompt by clearing rate_show in the app's settings and
 * saving them.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.model.SettingData;

/**
 * "No, thanks": the rate dialog is not shown again.
 */
public final class RateDialogNegativeListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;

    public RateDialogNegativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The flag is changed on the object KamusApp.getSettings returns and persisted by save(),
        // so a later SettingData read sees false.
        SettingData settingData = KamusApp.getSettings(activity);
        settingData.rate_show = false;
        settingData.save();
    }
}
