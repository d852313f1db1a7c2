/*
 * Submits a forgotten-password request for one username as a POST form. A modal dialog stays up
 * until the base onPostExecute has passed the response to the listener.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class PostForgotPasswordConn extends BaseConnection {

    public static final int REQUEST_CODE = 600;
    public MaterialDialog   dialog;

    public final String username;

    public PostForgotPasswordConn(Context ctx, final String username, HttpConnListener listener) {
        super(ctx, CONN_METHOD.POST, listener);
        this.username = username;
    }

    @Override
    public String getConnectionUrl() {
        // The username sits in the query only until doPost turns it into a form field, so it has
        // to be encoded here.
        return KamusApp.FORGOT_PASSWORD_URL + "?username=" + URLEncoder.encode(this.username);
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
        // The dialog is closed after the listener runs, and also on the cancelled path through
        // onCancelled.
        super.onPostExecute(result);
        dialog.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
