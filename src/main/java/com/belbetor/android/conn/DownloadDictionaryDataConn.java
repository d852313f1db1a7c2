/*
 * Rebuilds the local dictionary from a gzipped JSON array bundled in the assets and shows a modal
 * progress dialog meanwhile. doInBackground streams the entries one by one into the database
 * inside a single transaction and reports estimated progress through onProgressUpdate.
 * onPostExecute closes the dialog and passes either the stored error or the result to the
 * listener, with code 1.
 */
package com.belbetor.android.conn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.belbetor.android.R;
import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.dao.KamuskuDatabaseHelper;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.DictionaryModel;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class DownloadDictionaryDataConn extends AsyncTask<String, Integer, String> {

    public MaterialDialog dialog;

    public final Context context;
    public final HttpConnListener listener;
    /**
     * Set only by a failure in doInBackground; onPostExecute uses it to choose onException.
     */
    public Exception error;

    public DownloadDictionaryDataConn(Context ctx, HttpConnListener listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Shows a determinate 0 to 100 bar that the user cannot dismiss; only onPostExecute closes
        // it.
        dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.please_wait))
                .content(context.getString(R.string.download_dictionary_data))
                .progress(false, 100, true)
                .cancelable(false)
                .show();

    }

    @Override
    public String doInBackground(String... strings) {
        publishProgress(0);
        InputStream is = null;
        SQLiteDatabase conn = null;
        try {

            is = context.getAssets().open("belbetor.sqlite");
            GZIPInputStream gstream = new GZIPInputStream(is);

            conn = KamuskuDatabaseHelper.getHelper().getWritableDatabase();

            // The transaction is marked successful only after the whole array has been read. A
            // failure part way ends it without that mark, which rolls back the writes made through
            // this connection.
            conn.beginTransaction();
            JsonReader reader = new JsonReader(new InputStreamReader(gstream, "UTF-8"));
            Gson gson = new Gson();
            int readed = 0;
            int lastProgress = 0;
            DictionaryDAO.deleteAll();
            reader.beginArray();
            while (reader.hasNext()) {
                DictionaryModel entry = gson.fromJson(reader, DictionaryModel.class);
                if (entry != null) {
                    DictionaryDAO.insert(entry, false);

                    // progress is estimated from the total text size of the data
                    readed += entry.toString().length();
                    // With readed at 1,028,247 the progress is 50. A value is published only when
                    // the percentage changes, and 100 is held back until the commit has finished.
                    int progress = Math.round((readed * 100) / 2056494L);
                    if (progress != lastProgress) {
                        if (progress < 100)
                            publishProgress(progress);

                        lastProgress = progress;
                    }
                }
            }
            reader.endArray();


            reader.close();
            gstream.close();

            conn.setTransactionSuccessful();
            // Errors while ending the transaction or closing the database are ignored, so the
            // outcome rests on the import alone.
            try {
                conn.endTransaction();
            } catch (Exception ex) {
            }

            try {
                conn.close();
                // Setting conn to null keeps the error path from touching a closed database.
                conn = null;
            } catch (Exception e) {
            }

            // A cancelled task falls through and returns an empty string.
            if (!isCancelled()) {
                publishProgress(100);
                return "OK";
            }
        } catch (Exception ex) {
            error = ex;
            try {
                if (is != null) is.close();
            } catch (Exception e) {
            }
            // Ending the transaction without setTransactionSuccessful discards the writes.
            if (conn != null && conn.inTransaction()) conn.endTransaction();
        }
        return "";
    }

    @Override
    public void onPostExecute(String result) {
        dialog.dismiss();
        // Both callbacks use request code 1; on success the result is "OK", or empty if the task
        // was cancelled.
        if (error != null) listener.onException(error, 1);
        else listener.onRemoteCallComplete(result, 1);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        dialog.setProgress(values[0]);
    }

}
