/*
 * Downloads the dictionary entries changed since the last sync and adds them to the local
 * database. getConnectionUrl fixes the time window, doGet parses the JSON array into memory and
 * then inserts every entry, and onPostExecute stores the window's end as the new last update only
 * when doGet returned "OK". The timestampTo field carries that end from the URL step to
 * onPostExecute, so the next sync starts where this one stopped.
 */
package com.belbetor.android.conn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.belbetor.android.KamusApp;
import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.dao.KamuskuDatabaseHelper;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.DictionaryModel;
import com.belbetor.android.model.SettingData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadDictionaryDataUpdateConn extends BaseConnection {

    public static final int REQUEST_CODE = 2;
    /**
     * In milliseconds; converted to seconds for the query.
     */
    public final long lastUpdate;
    public long timestampTo;

    public DownloadDictionaryDataUpdateConn(Context context, long lastUpdate, HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);
        this.lastUpdate = lastUpdate;
    }

    /**
     * The whole array is read before any insert, so a broken response throws before the database
     * is touched.
     */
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

        JsonReader reader = new JsonReader(new InputStreamReader(response.body().byteStream(), "UTF-8"));

        Gson gson = new Gson();
        ArrayList<DictionaryModel> entries = new ArrayList<DictionaryModel>();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                DictionaryModel entry = gson.fromJson(reader, DictionaryModel.class);
                if (entry != null) entries.add(entry);
            }
            reader.endArray();
        } finally {
            reader.close();
        }

        SQLiteDatabase conn = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        // Locks on the database object, so other code that synchronizes on it does not interleave
        // with these inserts.
        synchronized (conn) {

            // All entries of one sync get the same created time.
            long created = System.currentTimeMillis();
            for (DictionaryModel entry : entries) {
                entry.created = created;
                DictionaryDAO.insert(entry, true);
            }
        }

        response.body().close();

        return "OK";
    }

    @Override
    public String getConnectionUrl() {

        // Both bounds are in seconds: a lastUpdate of 5,000,999 ms gives timestamp_from=5000.
        int last_update = (int) (this.lastUpdate / 1000L);

        timestampTo = System.currentTimeMillis() / 1000L;


        return KamusApp.DictionaryDataUpdateApiUrl + "?timestamp_from=" + last_update + "&timestamp_to=" + timestampTo;
    }

    @Override
    public void onPostExecute(String result) {

        // A failure leaves the result empty, so last_update stays unchanged and the next sync asks
        // again from the old start.
        if (result.equals("OK")) {
            SettingData setting = KamusApp.getSettings(context);
            // Stored back in milliseconds, with the sub-second part of the request time dropped.
            setting.last_update = timestampTo * 1000L;
            setting.save();
        }

        // Unlike the base method, this one does not skip a finishing activity, and it needs a
        // non-null listener.
        if (!isCancelled()) listener.onRemoteCallComplete(result, DownloadDictionaryDataUpdateConn.REQUEST_CODE);

    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
