/*
 * Input callback of the forgot-password dialog. The typed text becomes the address sent by
 * PostForgotPasswordConn, and the login activity is passed both as context and as the receiver of
 * the reply.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.conn.PostForgotPasswordConn;
import com.belbetor.android.ui.activity.auth.LoginActivity;

/**
 * Sends the address typed in the forgot-password dialog; the login screen shows the reply
 * (request type 600).
 */
public final class ForgotPasswordInputCallback implements MaterialDialog.InputCallback {
    public final LoginActivity activity;

    public ForgotPasswordInputCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {
        // The input is sent as typed, with no trimming or checks, and the request runs
        // asynchronously through execute.
        new PostForgotPasswordConn(activity, input.toString(), activity).execute();
    }
}
