/*
 * Parses the server's JSON reply to a registration call with Gson and acts on its status. Status 0
 * copies the returned user into the saved settings, asks Firebase Messaging for the device token
 * and hands the result to an ActivityCompleteListener, posts sticky profile and bookmark updates,
 * and closes the screen with RESULT_OK. Any other status shows the reply's message, and any
 * exception on this path goes to onException, which shows one fixed error text.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.UserModel;
import com.belbetor.android.model.UserResponseModel;
import com.belbetor.android.model.events.StickyBookmarkUpdate;
import com.belbetor.android.model.events.StickyProfileUpdate;
import com.belbetor.android.ui.activity.UserRegistrationActivity;
import com.belbetor.android.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the registration reply: a new user is signed in the way LoginActivity signs in a login,
 * and the screen finishes with RESULT_OK; otherwise the server's message is shown.
 */
public final class RegistrationResultCallback implements HttpConnListener {
    public final UserRegistrationActivity activity;

    public RegistrationResultCallback(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemoteCallComplete(String jsonString, int op) {
        try {
            UserResponseModel userResponseModel = new Gson().fromJson(jsonString, UserResponseModel.class);
            if (userResponseModel.status == 0) {
                UserModel userModel = userResponseModel.data;
                // A status-0 reply without data still posts the updates and finishes, leaving the
                // saved user unchanged.
                if (userModel != null) {
                    SettingData settingData = KamusApp.getSettings(activity);
                    settingData.user_id = userModel.user_id;
                    // The account's username is what gets stored as the e-mail.
                    settingData.email = userModel.username;
                    settingData.full_name = userModel.name;
                    settingData.address = userModel.address;
                    settingData.mobile_phone = userModel.mobile_number;
                    settingData.picture_url = userModel.picture_url;
                    // save() comes first, so the new user stays stored whatever the token request
                    // later does.
                    settingData.save();

                    // The token arrives later on its own callback; the code below does not wait
                    // for it.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                            new ActivityCompleteListener(28, activity)
                    );
                }

                // Sticky events stay posted, so screens that register with EventBus later still
                // receive them.
                EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
                EventBus.getDefault().postSticky(new StickyBookmarkUpdate(1));

                // RESULT_OK is set for every status-0 reply, with or without data.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                Utils.notifyTheUserLong(activity, userResponseModel.message);
            }
        } catch (Exception e) {
            // An empty or malformed reply ends as a failed call does.
            onException(e, op);
        }
    }

    @Override
    public final void onException(Exception e, int op) {
        // The exception and op are not used; every failure shows the same webservice_error text.
        Utils.notifyTheUserLong(activity, activity.getString(R.string.webservice_error));
    }
}
