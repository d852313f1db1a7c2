/*
 * Logs a user in by posting the email and password as form fields, with a spinner dialog while the
 * request runs. The raw response goes to the listener with code 1.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class PostLoginConn extends BaseConnection {

    public static final int REQUEST_CODE = 1;
    public MaterialDialog   dialog;

    public final String email;
    public final String password;

    public PostLoginConn(Context ctx, String email, String password, HttpConnListener listener) {
        super(ctx, CONN_METHOD.POST, listener);

        this.email = email;
        this.password = password;
    }

    @Override
    public String getConnectionUrl() {
        // Both values are encoded so that characters such as '&' or '=' in the password survive
        // doPost's splitting.
        return KamusApp.LOGIN_URL + "?email=" + URLEncoder.encode(email) + "&password=" + URLEncoder.encode(password);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new MaterialDialog.Builder(context)
                .content(R.string.please_wait_authenticating_user)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs after the listener callback, and also when the task was cancelled after a failure.
        dialog.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
