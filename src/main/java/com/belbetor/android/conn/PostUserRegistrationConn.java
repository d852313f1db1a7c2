/*
 * Registers a user by putting the user's fields as query parameters on the registration URL, under
 * a non-cancelable progress dialog that onPreExecute opens and onPostExecute closes. source,
 * username and gender_id are always sent; the other fields only when non-null.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.UserModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostUserRegistrationConn extends BaseConnection {

    /**
     * Passed to the listener through getRequestCode to tell this request's result apart.
     */
    public static final int REQUEST_CODE = 2;
    public final UserModel user;
    public final String source;

    public MaterialDialog dialog;

    public PostUserRegistrationConn(Context context, String source, UserModel user, HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);
        this.user = user;
        this.source = source;
    }

    @Override
    public String getConnectionUrl() {
        // For example, source "fb" and username "a b" give ?source=fb&username=a+b, because
        // URLEncoder uses form encoding, where a space becomes a plus.
        String url = KamusApp.REGISTRATION_URL + "?source=" + encodeParam(String.valueOf(source))
                + "&username=" + encodeParam(String.valueOf(user.username));

        if (user.password != null)
            url += "&password=" + encodeParam(user.password);
        if (user.name != null)
            url += "&name=" + encodeParam(user.name);
        if (user.mobile_number != null)
            url += "&mobile_number=" + encodeParam(user.mobile_number);
        // gender_id is appended on every call and not passed through encodeParam.
        url += "&gender_id=" + String.valueOf(user.gender_id);

        if (user.birthday != null)
            url += "&birthday=" + encodeParam(user.birthday);
        if (user.fb_userid != null)
            url += "&fb_userid=" + encodeParam(String.valueOf(user.fb_userid));
        if (user.address != null)
            url += "&address=" + encodeParam(String.valueOf(user.address));
        // Same UTF-8 encoding with a fallback as encodeParam, written inline.
        if (user.picture_url != null) {
            try {
                url += "&picture_url=" + URLEncoder.encode(user.picture_url, "UTF-8");
            } catch (Exception e) {
                url += "&picture_url=" + URLEncoder.encode(user.picture_url);
            }
        }

        return url;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        dialog = new MaterialDialog.Builder(context)
                .content(R.string.please_wait_registering_user)
                .progress(true, 0)
                .cancelable(false).show();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        dialog.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /**
     * Form-encodes the value as UTF-8; the single-argument encode, which uses the platform default
     * charset, runs only if UTF-8 is reported unsupported.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(value);
        }
    }
}
