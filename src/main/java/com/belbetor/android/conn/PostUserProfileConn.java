/*
 * Submits a user's profile edits as a multipart form POST, optionally with a JPEG photo, while a
 * non-cancelable progress dialog is shown. onPreExecute opens the dialog. doPost compresses the
 * photo, puts empty strings in null text fields and sends the form with a blocking OkHttp call.
 * onPostExecute closes the dialog after the response text is passed on. The photo is attached only
 * when the stored settings say no picture has been uploaded yet.
 */
package com.belbetor.android.conn;

import android.content.Context;
import android.graphics.Bitmap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.UserModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostUserProfileConn extends BaseConnection {

    /**
     * Identifies this request to the listener; getRequestCode returns it.
     */
    public static final int REQUEST_CODE = 125;

    public final Bitmap photo;
    public final UserModel user;

    public MaterialDialog dialog;

    public PostUserProfileConn(Context context, UserModel user, Bitmap photo, HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);
        this.user = user;
        this.photo = photo;
    }

    @Override
    public String doPost(String payload) throws Exception {

        // Stays null when no photo was given, which keeps the photo part out of the form.
        byte[] photoBytes = null;

        if (photo != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 80 on the 0 to 100 JPEG scale; the resulting bytes are sent as image/jpeg.
            photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            photoBytes = stream.toByteArray();
        }

        // Both timeouts are two minutes, leaving room for a slow photo upload; a new client is
        // built on every call and stored in the inherited client field.
        client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        // Null text fields are replaced with empty strings on the passed-in UserModel itself, so
        // each form part gets a string value; the caller's object keeps these changes.
        if (user.username == null)      user.username = "";
        if (user.name == null)          user.name = "";
        if (user.mobile_number == null) user.mobile_number = "";
        if (user.birthday == null)      user.birthday = "";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user.user_id))
                .addFormDataPart("username", user.username)
                .addFormDataPart("name", user.name)
                .addFormDataPart("birthday", user.birthday)
                .addFormDataPart("gender_id", String.valueOf(user.gender_id))
                .addFormDataPart("address", String.valueOf(user.address))
                .addFormDataPart("mobile_number", String.valueOf(user.mobile_number));

        // Only send the photo if it has not been uploaded before
        SettingData settings = KamusApp.getSettings(context);
        if (photoBytes != null && !settings.picture_uploaded) {
            builder.addFormDataPart("photo", "photo.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), photoBytes));
        }

        RequestBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(KamusApp.PROFILE_EDIT_URL)
                .post(requestBody).build();

        Response response = client.newCall(request).execute();

        // Any non-2xx status closes the response and surfaces as an IOException carrying the
        // response description.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        dialog = new MaterialDialog.Builder(context)
                .title(R.string.please_wait)
                .content(R.string.submitting_data)
                .progress(true, 0)
                .cancelable(false).show();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // dialog is assigned in onPreExecute, which must have run before this.
        dialog.cancel();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public String getConnectionUrl() {
        return null;
    }
}
