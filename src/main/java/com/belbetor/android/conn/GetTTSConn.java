/*
 * Fetches spoken audio for a text from the TTS service and caches it as a file. getConnectionUrl
 * builds the query from the first 100 characters and the language. doGet writes the response bytes
 * into the TTS cache directory, and the listener receives the file's absolute path in place of the
 * response text.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.belbetor.android.KamusApp;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetTTSConn extends BaseConnection {

    public static final int REQUEST_CODE = 3;
    public final String text;
    public final String language;

    public GetTTSConn(Context ctx, String text, String language, HttpConnListener listener) {
        super(ctx, CONN_METHOD.GET, listener);
        this.text = text;
        this.language = language;
    }

    // Saves the audio into the TTS cache and returns the file path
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

        // The file name is the hash of the full text, so asking again for the same text overwrites
        // the same file.
        String ttsFilename = String.valueOf(text.hashCode());
        File dir = Utils.getTTSCacheDir(context);

        File audioFile = new File(dir, ttsFilename);

        try (OutputStream os = new FileOutputStream(audioFile)) {
            Utils.CopyStream(response.body().byteStream(), os);

        } catch (Exception ex) {
            // no path to a missing or partial file
            audioFile.delete();
            // Rethrown so that doInBackground takes the failure path.
            throw ex;
        } finally {
            // Closed on success and on failure alike.
            response.close();
        }

        return audioFile.getAbsolutePath();
    }

    @Override
    public String getConnectionUrl() {

        String encodedText = "";
        String shortText = "";

        // A 150-character text is cut to its first 100 characters before encoding.
        int max_length = 100;
        if (this.text.length() > max_length)
            shortText = this.text.substring(0, max_length);
        else shortText = this.text;

        try {
            // If encoding fails, the q parameter is sent empty.
            encodedText = URLEncoder.encode(shortText, "UTF-8");
        } catch (Exception ex) {
        }

        String lang = "id";
        // Only "2" selects "ja"; any other value falls back to "id".
        if (this.language.equals("2")) lang = "ja";
        return KamusApp.TTS_URL + "?ie=utf-8&tl=" + lang + "&q=" + encodedText;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
