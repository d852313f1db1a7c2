/*
 * Clears the signed-in user's fields in the saved settings, copies the now empty e-mail to
 * HomeActivity, and has Home rebuild its nav menu and reload both list tabs.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;

/**
 * "Yes" on the drawer's sign-out question: the user is cleared from the settings as the profile's
 * logout does, then the nav header and both lists are refreshed.
 */
public final class SignOutConfirmCallback implements MaterialDialog.SingleButtonCallback {
    public final HomeActivity activity;

    public SignOutConfirmCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        SettingData settingData = KamusApp.getSettings(activity);
        // user_id 0 marks the signed-out state; the menu test reads 0 from a fresh SettingData
        // after this click.
        settingData.user_id = 0;
        settingData.full_name = "";
        settingData.email = "";
        settingData.picture_url = "";
        settingData.picture_local = "";
        settingData.save();

        // Home's own copy of the e-mail is taken from the settings after save, so it matches what
        // was stored.
        activity.email = settingData.email;
        // Runs after the settings change, so the header shows empty text and the sign-in item
        // comes back.
        activity.updateNavMenu();
        activity.reloadFavorite();
        activity.reloadTranslate();
    }
}
