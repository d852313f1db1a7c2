/*
 * Brings the local favorite flags in line with the server's list for one user. doGet downloads the
 * JSON array of favorites, clears every is_favorite flag in the dictionary table, and sets the
 * flag again for each listed entry. It returns "OK" in place of the body. Unless silent is set, a
 * modal spinner is shown from onPreExecute until onPostExecute.
 */
package com.belbetor.android.conn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.dao.KamuskuDatabaseHelper;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.FavoriteModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FavoriteListConn extends BaseConnection {

    public static final int REQUEST_CODE = 101;
    /**
     * Stays null when silent is true; only the non-silent paths touch it.
     */
    public MaterialDialog   dialog;

    public final int     userId;
    /**
     * When true, no dialog is shown.
     */
    public final boolean silent;

    public FavoriteListConn(Context ctx, int userId, boolean silent, HttpConnListener listener) {
        super(ctx, CONN_METHOD.GET, listener);
        this.userId = userId;
        this.silent = silent;
    }

    @Override
    public String doGet(String connectionUrl) throws Exception {
        client = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(connectionUrl)
                .build();

        call = client.newCall(request);

        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        // Parsing finishes before the database is changed, so an unreadable response leaves the
        // favorites untouched.
        JsonReader reader = new JsonReader(new InputStreamReader(response.body().byteStream(), "UTF-8"));

        Gson gson = new Gson();
        ArrayList<FavoriteModel> entries = new ArrayList<FavoriteModel>();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                FavoriteModel entry = gson.fromJson(reader, FavoriteModel.class);
                if (entry != null) entries.add(entry);
            }
            reader.endArray();
        } finally {
            reader.close();
        }

        SQLiteDatabase conn = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        // Locks on the database object, so other code that synchronizes on it does not run between
        // the clearing and the re-marking.
        synchronized (conn) {

            // one transaction, so a failed mark leaves the favorites as they were
            conn.beginTransaction();
            try {
                // clear all favorites, then mark the ones from the server
                ContentValues values = new ContentValues();
                values.put("is_favorite", 0);
                // A null where-clause resets every row, including entries the server no longer
                // lists.
                conn.update("dictionary", values, null, null);
                for (FavoriteModel favorite : entries) {
                    // An id repeated in the list just sets the same flag twice.
                    DictionaryDAO.updateFavorite(favorite.dictionary_id, 1);
                }
                conn.setTransactionSuccessful();
            } finally {
                conn.endTransaction();
            }
        }

        response.body().close();

        return "OK";
    }

    @Override
    public String getConnectionUrl() {
        return KamusApp.FavoriteListApiUrl + "?user_id=" + userId;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The spinner has no fixed length and the user cannot dismiss it.
        if (!silent)
            dialog = new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .content(R.string.synchronizing_bookmark)
                    .progress(true, 0)
                    .show();
    }

    @Override
    public void onPostExecute(String result) {
        // Also reached through onCancelled, so a failed sync still closes the dialog.
        if (!silent)
            dialog.dismiss();

        // Unlike the base method, this has no finishing-activity check.
        if (listener != null && !isCancelled()) {
            listener.onRemoteCallComplete(result, FavoriteListConn.REQUEST_CODE);
        }
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
