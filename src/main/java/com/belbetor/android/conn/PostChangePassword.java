/*
 * Sends a password change as a POST form while a modal dialog is shown. getConnectionUrl builds
 * the fields as a query string from the stored language id and the three values. The base doPost
 * splits that string back into form fields, so the values travel in the request body rather than
 * in the URL.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;

import java.net.URLEncoder;

public class PostChangePassword extends BaseConnection {

    public static final int REQUEST_CODE = 126;
    public MaterialDialog   dialog;

    public final String username;
    public final String newPassword;
    public final String oldPassword;

    /**
     * The old password comes before the new one in the argument order.
     */
    public PostChangePassword(
        Context ctx,
        String username,
        String oldPassword,
        String newPassword,
        HttpConnListener listener) {
        super(ctx, CONN_METHOD.POST, listener);

        this.username = username;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public String getConnectionUrl() {
        final SettingData setting = KamusApp.getSettings(context);

        // Each user value is URL-encoded because doPost splits on '&' and '=' and adds the pieces
        // as already encoded. language_id comes from the settings and is appended raw.
        StringBuilder stringBuilder = new StringBuilder()
                .append(KamusApp.CHANGE_PASSWORD_URL).append("?language_id=")
                .append(setting.language_id)
                .append("&username=")
                .append(URLEncoder.encode(username))
                .append("&old_password=")
                .append(URLEncoder.encode(oldPassword))
                .append("&new_password=")
                .append(URLEncoder.encode(newPassword));

        return stringBuilder.toString();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void onPostExecute(String result) {
        // The base call may return early for a finishing activity, but the dialog is cancelled
        // either way.
        super.onPostExecute(result);
        dialog.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
